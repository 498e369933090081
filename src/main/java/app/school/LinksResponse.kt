package app.school

import xo.c_2

/**
 * The forms value is kept as an unparsed string, possibly null.
 */
data class LinksResponse(
    @c_2("forms")
    val forms: String? = null
)
