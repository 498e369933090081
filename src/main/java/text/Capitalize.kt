package text

/**
 * [value] as text with its first letter in upper case ("assignment" -> "Assignment"); the rest is
 * left as it is.
 */
fun capitalizeFirstLetter(value: Any): String =
    value.toString().replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
