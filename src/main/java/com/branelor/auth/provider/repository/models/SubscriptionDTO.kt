/*
 * Subscription group whose fields all default to null.
 */
package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/**
 * The id property is read from the JSON key name.
 */
data class SubscriptionDTO(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("name")
    val id: Int? = null,
    @SerializedName("subscriptions")
    val subscriptions: List<SubscriptionItemDTO>? = null
)
