package com.branelor.auth.provider.repository.models

import xo.c_2

/**
 * Outer wrapper of the auth response; everything useful sits under the data key.
 */
data class AuthApiDTO(
    @c_2("data")
    val data: AuthApiData? = null,
)
