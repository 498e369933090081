package app.school

import xo.c_2

/**
 * Position is carried as received; nothing here orders filters by it.
 */
data class SectionFilterResponse(
    @c_2("id")
    val id: Long? = null,
    @c_2("name")
    val name: String? = null,
    @c_2("position")
    val position: Int? = null
)
