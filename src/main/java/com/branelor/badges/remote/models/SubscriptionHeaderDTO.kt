package com.branelor.badges.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * AppSync realtime handshake header: the API host and the raw token, sent Base64-encoded as the
 * "header" query parameter of the socket URL.
 */
@Keep
data class SubscriptionHeaderDTO(
    @SerializedName("host")
    val host: String,
    @SerializedName("Authorization")
    val authorization: String,
)
