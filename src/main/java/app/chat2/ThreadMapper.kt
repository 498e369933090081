/*
 * Converts chat data between UI models: invoke turns a loaded Chat into the ChatUI list row, and
 * toThreadUi turns that row into the ThreadUI of the message thread, copying participants field by
 * field.
 */
package app.chat2

import app.chat.ParticipantUI
import app.chat.model.Chat
import com.branelor.sciotovalleyoh.R
import com.branelor.rooms.message_thread.ui.models.ThreadUI

/**
 * Has no state, so both mappings can be called anywhere without setup.
 */
object ThreadMapper {
    /**
     * Keeps only the id, participants and wards; wards are joined with ", ", so ["Ann", "Bo"]
     * becomes "Ann, Bo" and an empty list becomes an empty string.
     */
    fun toThreadUi(item: ChatUI): ThreadUI = ThreadUI(
        id = item.id,
        participants = item.participants.map {
            ParticipantUI(
                id = it.id,
                firstName = it.firstName,
                lastName = it.lastName,
                avatar = it.avatar,
                role = it.role
            )
        },
        wards = item.wards.joinToString()
    )

    /**
     * Builds the list row of one chat. Each participant's role is the label of its
     * PARTICIPANT_TYPE (staff, guardian, any other type student); timeAgo carries the raw send
     * time, which the row's TimeAgo view formats.
     */
    operator fun invoke(chat: Chat): ChatUI = ChatUI(
        id = chat.id,
        title = chat.title,
        attachmentCount = chat.attachmentCount,
        timeAgo = chat.lastMessageSentAt,
        unreadMessages = chat.unreadMessages,
        unreadMessagesCount = chat.unreadMessagesCount,
        participants = chat.participants.map {
            // The Chat's avatarUrl becomes avatar, which ChatUI later exposes as senderName and
            // lastParticipantName.
            ParticipantUI(
                id = it.id,
                firstName = it.firstName,
                lastName = it.lastName,
                avatar = it.avatarUrl,
                role = when (it.participantType) {
                    "PARTICIPANT_TYPE_STAFF" -> R.string.staff_participant
                    "PARTICIPANT_TYPE_GUARDIAN" -> R.string.guardian_participant
                    else -> R.string.student_participant
                }
            )
        },
        lastMessage = chat.lastMessageSent,
        totalParticipants = chat.totalParticipants,
        flaggedMessageCount = chat.flaggedMessageCount,
        isFlagged = chat.isFlagged,
        wards = chat.wards,
        sentBy = chat.sentBy,
    )
}
