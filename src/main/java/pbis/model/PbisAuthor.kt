/*
 * Holds an author's user id, names and avatar URL for Gson, where each field accepts its camelCase
 * key or its snake_case alternate.
 */
package pbis.model

import com.google.gson.annotations.SerializedName

data class PbisAuthor(
        @SerializedName(value="userId", alternate=["user_id"])
        val userId: String = "",

        @SerializedName(value="firstName", alternate=["first_name"])
        val firstName: String = "",

        @SerializedName(value="lastName", alternate=["last_name"])
        val lastName: String = "",

        @SerializedName(value="avatarUrl", alternate=["avatar_url"])
        val avatarUrl: String = ""
)
