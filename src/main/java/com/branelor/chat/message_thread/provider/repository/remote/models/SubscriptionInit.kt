/*
 * Gson-serialized message that opens a subscription connection, typed "connection_init", with an
 * optional payload of any shape.
 */
package com.branelor.chat.message_thread.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscriptionInit(
    @SerializedName("type")
    val type: String = "connection_init",
    @SerializedName("payload")
    val payload: Any? = null,
)
