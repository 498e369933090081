package app.school

import xo.c_2

/**
 * Nested settings and sections stay null when omitted; position is not used to sort here.
 */
data class SecondaryOrgResponse(
    @c_2("name")
    val name: String? = null,
    @c_2("id")
    val id: Long? = null,
    @c_2("token")
    val token: String? = null,
    @c_2("organization_alias")
    val organizationAlias: String? = null,
    @c_2("position")
    val position: Int? = null,
    @c_2("settings")
    val settings: SettingsResponse? = null,
    @c_2("custom_sections")
    val customSections: List<CustomSectionResponse>? = null
)
