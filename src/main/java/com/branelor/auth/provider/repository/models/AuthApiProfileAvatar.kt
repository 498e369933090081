package com.branelor.auth.provider.repository.models

import xo.c_2

/**
 * Wraps the avatar url; null when the key is missing.
 */
data class AuthApiProfileAvatar(
    @c_2("url")
    val url: String? = null,
)
