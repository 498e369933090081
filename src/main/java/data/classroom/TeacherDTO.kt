/*
 * Holds one teacher record nested in ClassDTO.teachers, with each property mapped by Gson from its
 * SerializedName key. Every field is a nullable String defaulting to null, so absent keys stay
 * null.
 */
package data.classroom

import com.google.gson.annotations.SerializedName

data class TeacherDTO(
    @SerializedName("archivedAt")
    var archivedAt: String? = null,
    @SerializedName("avatarUrl")
    var avatarUrl: String? = null,
    @SerializedName("classCount")
    var classCount: String? = null,
    @SerializedName("createdAt")
    var createdAt: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("entityType")
    var entityType: String? = null,
    @SerializedName("firstName")
    var firstName: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("lastName")
    var lastName: String? = null,
    @SerializedName("updatedAt")
    var updatedAt: String? = null,
    @SerializedName("userId")
    var userId: String? = null
)
