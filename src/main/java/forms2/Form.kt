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
)
