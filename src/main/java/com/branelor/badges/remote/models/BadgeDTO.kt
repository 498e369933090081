package com.branelor.badges.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Unread counts of one class, as found under the class id in the AWSJSON "badges" value.
 */
@Keep
data class BadgeDTO(
    @SerializedName("classwork")
    val classwork: Int = 0,
    @SerializedName("messages")
    val messages: Int = 0,
    @SerializedName("stream")
    val stream: Int = 0,
)
