/*
 * Maps a teacher record from JSON through Gson; every field is nullable with a null default, so
 * keys missing from the JSON stay null.
 */
package assessment.dto

import com.google.gson.annotations.SerializedName

data class TeacherDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("firstName")
    val firstName: String? = null,
    @SerializedName("lastName")
    val lastName: String? = null,
    @SerializedName("avatarUrl")
    val avatarUrl: String? = null,
    @SerializedName("userId")
    val userId: String? = null
)
