/*
 * Holds one chat row's display data and derives its header fields: the title's text before the
 * first comma picks the sender participant, and its text after the last comma is the subtitle.
 */
package app.chat2

import app.chat.ParticipantUI
import com.branelor.sciotovalleyoh.R

data class ChatUI(
    val id: String = "",
    val title: String = "",
    val attachmentCount: String = "",
    val timeAgo: String = "",
    val unreadMessages: Boolean = false,
    val unreadMessagesCount: Int = 0,
    val participants: List<ParticipantUI> = listOf(),
    val lastMessage: String = "",
    val totalParticipants: Int = 0,
    val flaggedMessageCount: Int = 0,
    val isFlagged: Boolean = false,
    val wards: List<String> = emptyList(),
    val sentBy: String = "",
) {
    /**
     * First names joined by joinToString's own ", " separator, e.g. "Ann, Bo".
     */
    val participantNames = participants.joinToString { it.firstName }

    /**
     * Requires exact equality with getFullName(); no match leaves sender null, so the fields below
     * fall back to empty text, the staff label or the title segment.
     */
    private val sender = participants.firstOrNull {
        it.getFullName() == title.split(",").firstOrNull()
    }

    val senderName = sender?.avatar.orEmpty()
    val staffLabelRes = sender?.role ?: R.string.staff_participant
    val displayName = sender?.getFullName() ?: title.split(",").firstOrNull().orEmpty()
    /**
     * For "Ann Lee,Math" the subtitle is "Math"; a title without a comma yields the whole title.
     */
    val subtitle = title.split(",").lastOrNull().orEmpty()
    val lastParticipantName = participants.lastOrNull()?.avatar.orEmpty()
}
