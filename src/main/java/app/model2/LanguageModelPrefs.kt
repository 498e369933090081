/*
 * Holds an id, name and code; id defaults to -1, not zero.
 */
package app.model2

data class LanguageModelPrefs(
    val id: Long = -1,
    val name: String = "",
    val code: String = ""
)
