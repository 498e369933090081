/*
 * Gson model of the authentication payload: the token, user, profiles, organization, roles and
 * allowed organization and section ids; nested objects and lists map onto the other models in this
 * package.
 */
package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON leaves its field
 * null; snake_case keys map to shorter names, such as primary_organization_id to primaryOrgId.
 */
data class AuthApiData(
    @SerializedName("auth_token")
    val authToken: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("user")
    val user: AuthApiUser? = null,
    @SerializedName("profiles")
    val profiles: List<AuthApiProfile>? = null,
    @SerializedName("organization")
    val organization: AuthApiOrganization? = null,
    @SerializedName("primary_organization_id")
    val primaryOrgId: Long? = null,
    @SerializedName("roles")
    val roles: List<String>? = null,
    @SerializedName("allowed_organization_ids")
    val allowedOrgIds: List<Long>? = null,
    @SerializedName("allowed_section_ids")
    val allowedSectionIds: List<Long>? = null,
    @SerializedName("call_lists")
    val callLists: List<AuthApiCallItem>? = null,
)
