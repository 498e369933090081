/*
 * Gson model for one custom section, reached through SecondaryOrgResponse.customSections. It
 * carries identity and display fields, a forms link, filters, feature names and a position.
 */
package app.school

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so missing keys stay null; firstFilter is Any?, so Gson fills it with
 * whatever JSON type arrives.
 */
data class CustomSectionResponse(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("name_underscore")
    val nameUnderscore: String? = null,
    @SerializedName("links")
    val links: LinksResponse? = null,
    @SerializedName("first_filter")
    val firstFilter: Any? = null,
    @SerializedName("section_filters")
    val sectionFilters: List<SectionFilterResponse>? = null,
    @SerializedName("features")
    val features: List<String>? = null,
    @SerializedName("position")
    val position: Int? = null
)
