/*
 * Maps a page of ParticipantByChatThread rows, each a chat thread with its participants, into Chat
 * models through the androidx Function interface. Missing thread fields fall back to "", empty
 * lists, or the AppUtils int and boolean helpers. The repository's userId is removed both from the
 * participant list and from the names used to build the title. attachmentCount is turned into a
 * String, which MessagesListRepository.insertOnDb parses back with toInt before storing.
 */
package chat.messages.repository

import app.chat.mapper.ChatMapper
import app.chat.mapper.MemberNameJoiner
import app.chat.model.Chat
import app.chat.model.Participant
import app.data.entity.ParticipantByChatThread
import app.util.AppUtils

class ChatPageMapper(
    private val repository: MessagesListRepository
) : androidx.arch.core.util.Function<List<ParticipantByChatThread>, List<Chat>>
{
    override fun apply(page: List<ParticipantByChatThread>): List<Chat> =
        (page as List<ParticipantByChatThread>).map { data ->

            val chatEntity = data.chatThread
            // Used without a null check, unlike chatThread, which is read with ?. on every field.
            val participants = data.participants

            // Read for each row, but the repository fixes this value when it is constructed.
            val userId = repository.userId

            Chat(
                id = chatEntity?.chatThreadId ?: "",
                termId = chatEntity?.termId ?: "",
                classId = chatEntity?.classId ?: "",
                channel = chatEntity?.channel ?: "",
                title = ChatMapper.chatTitle(chatEntity?.title ?: "",
                    participants.filter { it.userId != userId }
                        .joinToString(",", transform = MemberNameJoiner)
                ),
                attachmentCount = AppUtils.intValueOrZero(chatEntity?.attachmentCount).toString(),
                lastMessageSent = chatEntity?.lastMessageContent ?: "",
                participants = participants.filter { it.userId != userId }.map {
                    Participant(
                        id = it.id,
                        userId = it.userId,
                        firstName = it.firstName,
                        lastName = it.lastName,
                        avatarUrl = it.avatarUrl,
                        email = it.email,
                        participantType = it.type
                    )
                },
                lastMessageSentAt = chatEntity?.lastMessageSendAt ?: "",
                unreadMessages = AppUtils.booleanValueOrFalse(chatEntity?.unreadMessages),
                unreadMessagesCount = AppUtils.intValueOrZero(chatEntity?.unreadMessagesCount),
                totalParticipants = AppUtils.intValueOrZero(chatEntity?.totalParticipants),
                flaggedMessageCount = AppUtils.intValueOrZero(chatEntity?.flaggedMessage),
                isFlagged = AppUtils.booleanValueOrFalse(chatEntity?.flagged),
                wards = chatEntity?.wards ?: emptyList(),
                sentBy = chatEntity?.sentBy ?: ""
            )

        }
}
