package com.branelor.auth.provider.repository.models

import xo.c_2

/**
 * Organization block from the auth response; settings may be absent entirely.
 */
data class AuthApiOrganization(
    @c_2("id")
    val id: Long? = null,
    @c_2("name")
    val name: String? = null,
    @c_2("settings")
    val settings: AuthApiOrganizationSettings? = null
)
