package app.staff.network

import xo.c_2

/**
 * Every field is nullable with a null default, so a member with any key absent still parses;
 * callers handle nulls.
 */
data class StaffMemberResponse(
    @c_2("id") val id: Long? = null,
    @c_2("full_name") val fullName: String? = null,
    @c_2("first") val first: String? = null,
    @c_2("last") val last: String? = null,
    @c_2("title") val title: String? = null,
    @c_2("department") val department: String? = null,
    @c_2("email") val email: String? = null,
    @c_2("phone_number") val phoneNumber: String? = null,
    @c_2("link") val link: String? = null,
    @c_2("avatar") val avatar: String? = null,
    @c_2("filter_color") val filterColor: String? = null,
)
