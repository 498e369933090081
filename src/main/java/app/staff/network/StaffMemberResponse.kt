/*
 * Gson model of one staff member, in which each field maps a JSON key, often snake_case, and stays
 * null when that key is absent.
 */
package app.staff.network

import com.google.gson.annotations.SerializedName

data class StaffMemberResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("full_name") val fullName: String? = null,
    @SerializedName("first") val first: String? = null,
    @SerializedName("last") val last: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("department") val department: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("phone_number") val phoneNumber: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("filter_color") val filterColor: String? = null,
)
