package app.school

import xo.c_2

/**
 * A missing "languages" key gives null, distinct from an empty list.
 */
data class LanguagesResponse(
    @c_2("languages")
    val languages: List<LanguageResponse>? = null
)
