package app.school

import xo.c_2

/**
 * All fields nullable with defaults; absent JSON keys leave null rather than failing construction.
 */
data class CustomSectionResponse(
    @c_2("id")
    val id: Long? = null,
    @c_2("name")
    val name: String? = null,
    @c_2("icon")
    val icon: String? = null,
    @c_2("name_underscore")
    val nameUnderscore: String? = null,
    @c_2("links")
    val links: LinksResponse? = null,
    @c_2("first_filter")
    val firstFilter: Any? = null,
    @c_2("section_filters")
    val sectionFilters: List<SectionFilterResponse>? = null,
    @c_2("features")
    val features: List<String>? = null,
    @c_2("position")
    val position: Int? = null
)
