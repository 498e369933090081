/*
 * Gson-serialized command that stops the subscription whose id it carries, typed "stop".
 */
package com.branelor.chat.message_thread.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MercurySubscriptionDisconnectCommand(
    @SerializedName("type")
    val type: String = "stop",
    @SerializedName("id")
    val id: String
)
