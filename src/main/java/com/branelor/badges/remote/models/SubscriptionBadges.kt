package com.branelor.badges.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Counts carried by one onUpdateUserBadges event, read from its "badges" JSON string.
 */
@Keep
data class SubscriptionBadges(
    @SerializedName("messages")
    val messages: Int? = null,
    @SerializedName("stream")
    val stream: Int? = null,
    @SerializedName("classwork")
    val classwork: Int? = null,
)
