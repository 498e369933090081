/*
 * Describes one staff member as Gson decodes it. This type is reused as the owner in
 * ClassInfoContentDTO and as each entry of TeachersListDTO.
 */
package app.classes.model2

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a missing key leaves null; classCount and the
 * timestamps stay unparsed strings.
 */
data class TeachersResponseDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("firstName")
    val firstName: String? = null,
    @SerializedName("lastName")
    val lastName: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("avatarUrl")
    val avatarUrl: String? = null,
    @SerializedName("entityType")
    val entityType: String? = null,
    @SerializedName("classCount")
    val classCount: String? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("archivedat")
    val archivedAt: String? = null,
) {
    /**
     * Prints every field, including email, in declaration order.
     */
    override fun toString(): String {
        return "TeachersResponseDTO(id=" + this.id + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", email=" + this.email + ", avatarUrl=" + this.avatarUrl + ", entityType=" + this.entityType + ", classCount=" + this.classCount + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", archivedAt=" + this.archivedAt + ")"
    }
}
