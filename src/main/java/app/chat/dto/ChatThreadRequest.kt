/*
 * Gson request body that carries a single chat thread id.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

class ChatThreadRequest(
    @SerializedName("chatThreadId") private val chatThreadId: String
)
