/*
 * Gson model of an organization, holding its id, name and a nested settings object.
 */
package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

data class AuthApiOrganization(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("settings")
    val settings: AuthApiOrganizationSettings? = null
)
