/*
 * Gson model of one profile entry, with an id, a name and an avatar object.
 */
package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

data class AuthApiProfile(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("avatar")
    val avatar: AuthApiProfileAvatar? = null,
)
