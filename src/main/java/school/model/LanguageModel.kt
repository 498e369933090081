/*
 * Language entry; id defaults to -1, while name and code default to empty.
 */
package school.model

data class LanguageModel @JvmOverloads constructor(
    val id: Long = -1L,
    val name: String = "",
    val code: String = "",
)
