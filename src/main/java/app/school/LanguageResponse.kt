package app.school

import xo.c_2

/**
 * Both fields may be null when the server omits them.
 */
data class LanguageResponse(
    @c_2("language")
    val language: String? = null,
    @c_2("code")
    val code: String? = null
)
