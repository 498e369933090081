package app.chat.dto

import xo.c_2

/**
 * Outgoing report body; all four fields are required non-null strings.
 */
class ReportMessageRequest(
    @c_2("message_id") private val messageId: String,
    @c_2("reason") private val reason: String,
    @c_2("reason_type") private val reasonType: String,
    @c_2("additional_info") private val additionalInfo: String
)
