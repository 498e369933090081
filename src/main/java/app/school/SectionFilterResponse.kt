/*
 * Gson model for one filter within CustomSectionResponse.sectionFilters: id, name and position.
 */
package app.school

import com.google.gson.annotations.SerializedName

data class SectionFilterResponse(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("position")
    val position: Int? = null
)
