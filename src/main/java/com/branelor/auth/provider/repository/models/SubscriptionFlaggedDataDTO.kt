/*
 * A named flag with its enabled state, each null when unset.
 */
package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

data class SubscriptionFlaggedDataDTO(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("is_enabled")
    val isEnabled: Boolean? = null,
)
