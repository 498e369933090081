package com.branelor.auth.provider.repository.models

import xo.c_2

/**
 * Flag is kept as a nullable string, so callers compare text rather than booleans.
 */
data class AuthApiOrganizationSettings(
    @c_2("alerts_v2_enabled")
    val alertsV2Enabled: String? = null
)
