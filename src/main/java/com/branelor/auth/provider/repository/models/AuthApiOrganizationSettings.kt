/*
 * Gson model holding the alerts_v2_enabled value as a String, not as a Boolean.
 */
package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

data class AuthApiOrganizationSettings(
    @SerializedName("alerts_v2_enabled")
    val alertsV2Enabled: String? = null
)
