/*
 * Immutable value type for one chat thread: its ids, title, participants, last message and unread
 * and flag state, with no behaviour of its own.
 */
package app.chat.model

import com.branelor.chat.message_thread.provider.repository.remote.models.FlagDetailsDTO

/**
 * Every property has a default, so Chat() is valid; unreadMessages starts true and flagDetails
 * starts as a non-null FlagDetailsDTO().
 */
data class Chat(
    val id: String = "",
    val termId: String = "",
    val classId: String = "",
    val channel: String = "",
    val title: String = "",
    val attachmentCount: String = "",
    val lastMessageSent: String = "",
    val participants: List<Participant> = emptyList(),
    val lastMessageSentAt: String = "",
    val unreadMessages: Boolean = true,
    val unreadMessagesCount: Int = 0,
    val totalParticipants: Int = 0,
    val flaggedMessageCount: Int = 0,
    val isFlagged: Boolean = false,
    val flagDetails: FlagDetailsDTO? = FlagDetailsDTO(),
    val wards: List<String> = emptyList(),
    val sentBy: String = "",
)
