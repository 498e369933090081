/*
 * Holds one chat message with its sender, association, attachments, read receipts and flag
 * details. Every field except status has a default, so callers must always pass a status.
 */
package com.branelor.chat.message_thread.provider.domain.models

import androidx.annotation.Keep
import app.chat.model.Participant
import app.chat.model2.Association
import app.chat.model2.MessageType
import com.branelor.chat.message_thread.provider.repository.remote.models.FlagDetailsDTO

@Keep
data class Message(
    val id: String = "",
    val deliveryId: String = "",
    val chatThreadId: String = "",
    val createdAt: String = "",
    val createdBy: Participant = Participant(),
    val association: Association = Association(),
    val messageAttachments: List<MessageAttachment> = emptyList(),
    val content: String = "",
    val readReceipts: List<Any> = emptyList(),
    val status: Int,
    val isFlagged: Boolean = false,
    val flagDetails: FlagDetailsDTO? = null,
    val messageType: MessageType = MessageType.MESSAGE_TYPE_DEFAULT,
    val markAsRead: Boolean = false,
)
