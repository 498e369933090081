/*
 * Holds one named item of a form field; both values have defaults.
 */
package forms2

data class FormItem(
    val name: String = "",
    val id: Long = 0L
)
