package app.classroom

import xo.c_2

/**
 * All fields are nullable, so a poster with no name or avatar still parses.
 */
data class PostedByDTO(
    @c_2(value = "firstName")
    val firstName: String? = null,

    @c_2(value = "lastName")
    val lastName: String? = null,

    @c_2(value = "staffId")
    val staffId: String? = null,

    @c_2(value = "avatar_url")
    val avatarUrl: String? = null
)
