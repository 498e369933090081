/*
 * Carries one class record as Gson maps it. The owner is nested as a TeachersResponseDTO, the
 * color codes as ClassInfoColorCode entries, and the translated text as a TranslatedContentDTO.
 */
package app.classes.model2

import com.google.gson.annotations.SerializedName

/**
 * Unlike its sibling DTOs, every property here is a var, so callers can change a decoded instance
 * in place.
 */
data class ClassInfoContentDTO(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("className")
    var className: String? = null,
    @SerializedName("buildingId")
    var buildingId: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("colorCodes")
    var colorCodes: List<ClassInfoColorCode>? = null,
    @SerializedName("published")
    var published: Boolean? = null,
    @SerializedName("owner")
    var owner: TeachersResponseDTO? = null,
    @SerializedName("createdAt")
    var createdAt: String? = null,
    @SerializedName("updatedAt")
    var updatedAt: String? = null,
    @SerializedName("archivedAt")
    var archivedAt: String? = null,
    @SerializedName("translated")
    var translatedContentDTO: TranslatedContentDTO,
) {
    /**
     * Labels the last field translatedContentDTO, its property name, though its JSON key is
     * translated; timestamps print as the raw strings received.
     */
    override fun toString(): String {
        return "ClassInfoContentDTO" + "(id=" + this.id + ", className=" + this.className + ", buildingId=" + this.buildingId + ", description=" + this.description + ", colorCodes=" + this.colorCodes + ", published=" + this.published + ", owner=" + this.owner + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", archivedAt=" + this.archivedAt + ", translatedContentDTO=" + this.translatedContentDTO + ")"
    }
}
