/*
 * Gson model of an author; each field reads either its camelCase key or the snake_case alternate,
 * and stays null when both are absent.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class AuthorDTO(
    @SerializedName(value = "userId", alternate = ["user_id"]) val userId: String? = null,
    @SerializedName(value = "firstName", alternate = ["first_name"]) val firstName: String? = null,
    @SerializedName(value = "lastName", alternate = ["last_name"]) val lastName: String? = null,
    @SerializedName(value = "avatarUrl", alternate = ["avatar_url"]) val avatarUrl: String? = null
)
