/*
 * Gson request body that reports a message with a reason, a reason type and extra info. It has no
 * equals override, so instances compare by identity.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

class ReportMessageRequest(
    @SerializedName("message_id") private val messageId: String,
    @SerializedName("reason") private val reason: String,
    @SerializedName("reason_type") private val reasonType: String,
    @SerializedName("additional_info") private val additionalInfo: String
)
