package com.branelor.auth.provider.repository.models

import xo.c_2

/**
 * Every field is nullable with a null default, so callers must handle absent keys.
 * alerts_v2_enabled arrives as a string, not a boolean, further down.
 */
data class AuthApiData(
    @c_2("auth_token")
    val authToken: String? = null,
    @c_2("name")
    val name: String? = null,
    @c_2("user")
    val user: AuthApiUser? = null,
    @c_2("profiles")
    val profiles: List<AuthApiProfile>? = null,
    @c_2("organization")
    val organization: AuthApiOrganization? = null,
    @c_2("primary_organization_id")
    val primaryOrgId: Long? = null,
    @c_2("roles")
    val roles: List<String>? = null,
    @c_2("allowed_organization_ids")
    val allowedOrgIds: List<Long>? = null,
    @c_2("allowed_section_ids")
    val allowedSectionIds: List<Long>? = null,
    @c_2("call_lists")
    val callLists: List<AuthApiCallItem>? = null,
)
