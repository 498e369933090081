/*
 * Describes a chat thread summary, with its newest message and unread counts.
 */
package app.chat.model2

import app.chat.model.Participant
import com.branelor.chat.message_thread.provider.domain.models.Message

/**
 * Every field has a default, so it can be built with no arguments; unreadMessages starts true.
 */
data class ChatThread(
    val id: String = "",

    val termId: String = "",

    val classId: String = "",

    val channel: String = "",

    val title: String = "",

    val attachmentCount: String = "",

    val lastMessageSent: Message = Message(status = 0),
    val participants: List<Participant> = listOf(),
    val unreadMessages: Boolean = true,
    val unreadMessagesCount: Int = 0,
    val totalParticipants: Int = 0,
    val flaggedMessageCount: Int = 0
)
