/*
 * Groups one chat thread with the list of its participants.
 */
package app.data.entity

import app.chat.model.ChatEntity

data class ParticipantByChatThread(
    val chatThread: ChatEntity,
    val participants: List<ParticipantEntity>
)
