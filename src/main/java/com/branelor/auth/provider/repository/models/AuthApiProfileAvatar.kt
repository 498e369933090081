/*
 * Gson model wrapping a profile avatar's url, which is null when the key is absent.
 */
package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

data class AuthApiProfileAvatar(
    @SerializedName("url")
    val url: String? = null,
)
