/*
 * Gson model of a student, holding personId and userId as separate identifiers plus contact
 * details and an integer balance. A missing balance stays null, not zero, and multi-word keys
 * accept camelCase or snake_case.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class StudentDTO(
    @SerializedName(value = "personId", alternate = ["person_id"])
    val personId: String? = null,

    @SerializedName(value = "firstName", alternate = ["first_name"])
    val firstName: String? = null,

    @SerializedName(value = "lastName", alternate = ["last_name"])
    val lastName: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName(value = "avatarUrl", alternate = ["avatar_url"])
    val avatarUrl: String? = null,

    @SerializedName(value = "userId", alternate = ["user_id"])
    val userId: String? = null,

    @SerializedName("balance")
    val balance: Int? = null
)
