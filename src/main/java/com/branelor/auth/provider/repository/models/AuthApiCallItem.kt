/*
 * Gson model for one call-list entry, pairing an id with a name.
 */
package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

data class AuthApiCallItem(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("name")
    val name: String? = null
)
