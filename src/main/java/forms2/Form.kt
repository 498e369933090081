package forms2

/**
 * Every field defaults, so a form can be built with no arguments; text fields default to empty
 * strings and the id to 0.
 */
data class Form(
    val id: Long = 0,
    val name: String = "",
    val url: String = "",
    val version: String = "",
    val fields: List<FormField> = emptyList(),
    val introTitle: String = "",
    val introDescription: String = "",
    val fontColor: String = "",
) {
    /** The form screen's header texts (FormsFragmentBinding): the intro title and message, and the
     *  form's name in its font colour. */
    val title: String get() = introTitle
    val description: String get() = introDescription
    val statusMessage: String get() = name
    val statusMessageColor: String get() = fontColor
}
