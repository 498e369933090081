package com.branelor.auth.provider.repository.models

import xo.c_2

/**
 * Entry of the call_lists array; both fields default to null, so items missing keys still parse.
 */
data class AuthApiCallItem(
    @c_2("id")
    val id: Long? = null,
    @c_2("name")
    val name: String? = null
)
