package com.branelor.auth.provider.repository.models

import xo.c_2

/**
 * One profile entry; avatar is nested and may be null.
 */
data class AuthApiProfile(
    @c_2("id")
    val id: Long? = null,
    @c_2("name")
    val name: String? = null,
    @c_2("avatar")
    val avatar: AuthApiProfileAvatar? = null,
)
