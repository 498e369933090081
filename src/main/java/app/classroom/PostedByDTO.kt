/*
 * Describes who posted a stream entry, nested in StreamDTO.postedBy.
 */
package app.classroom

import com.google.gson.annotations.SerializedName

/**
 * Only the avatar key is snake_case (avatar_url); the others are camelCase.
 */
data class PostedByDTO(
    @SerializedName(value = "firstName")
    val firstName: String? = null,

    @SerializedName(value = "lastName")
    val lastName: String? = null,

    @SerializedName(value = "staffId")
    val staffId: String? = null,

    @SerializedName(value = "avatar_url")
    val avatarUrl: String? = null
)
