/*
 * Gson model for one secondary organization, with its name, id, token, alias and position.
 */
package app.school

import com.google.gson.annotations.SerializedName

/**
 * Settings nests the mobile options, and customSections holds the CustomSectionResponse list; all
 * fields are nullable.
 */
data class SecondaryOrgResponse(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("organization_alias")
    val organizationAlias: String? = null,
    @SerializedName("position")
    val position: Int? = null,
    @SerializedName("settings")
    val settings: SettingsResponse? = null,
    @SerializedName("custom_sections")
    val customSections: List<CustomSectionResponse>? = null
)
