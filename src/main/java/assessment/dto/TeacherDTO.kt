package assessment.dto

import xo.c_2

/**
 * Teacher fields as keyed in JSON; every field may be missing and defaults to null.
 */
data class TeacherDTO(
    @c_2("id")
    val id: String? = null,
    @c_2("firstName")
    val firstName: String? = null,
    @c_2("lastName")
    val lastName: String? = null,
    @c_2("avatarUrl")
    val avatarUrl: String? = null,
    @c_2("userId")
    val userId: String? = null
)
