package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/**
 * The user block of the auth response (AuthApiData.user); every field may be absent.
 */
data class AuthApiUser(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("avatar_url")
    val avatar: String? = null,
    @SerializedName("rooms_role")
    val roomsRole: String? = null,
    @SerializedName("pending_terms_of_use")
    val pendingTermsOfUse: Boolean? = null,
)
