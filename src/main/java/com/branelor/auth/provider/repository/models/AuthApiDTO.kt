/*
 * Top-level Gson wrapper whose single data field holds the authentication payload.
 */
package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

data class AuthApiDTO(
    @SerializedName("data")
    val data: AuthApiData? = null,
)
