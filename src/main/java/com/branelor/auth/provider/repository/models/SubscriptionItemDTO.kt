package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/**
 * One entry of SubscriptionDTO.subscriptions; absent keys stay null.
 */
data class SubscriptionItemDTO(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("mobile_enabled")
    val mobileEnabled: Boolean? = null,
)
