/*
 * Converts a nullable page of chat threads into the app's ChatList model, replacing missing values
 * with empty strings, zero or a default, so callers get no nulls from the fields set here.
 * toChatSummary maps each thread into a Chat. It builds a fallback title from the names of the
 * other participants and passes the stored title and that fallback to chatTitle, which picks one.
 * Page tokens and counts are copied from the page itself.
 */
package app.chat.mapper

import app.chat.dto2.ChatThreadPage
import app.chat.model.Chat
import app.chat.model.ChatList
import app.chat.model.Participant
import app.util.AppUtils
import app.logging.AppLogger

object ChatMapper {
    fun toChatSummary(
        dto: ChatThreadPage?,
        userId: String
    ): ChatList {

        // A null dto or null thread list yields an empty chatThreads, while a null element inside
        // the list still becomes a Chat with empty fields.
        val listThreads = dto?.chatThreads?.map {
            // Leaves out the viewing user. With participants Ann Lee, the user, and Cy with no
            // last name, this gives "Ann Lee,Cy".
            val participantNames = it?.participants.orEmpty().filterNotNull().filter { p -> p.userId != userId }.joinToString(",", transform = ParticipantNameJoiner)

            Chat(
                id = it?.id.orEmpty(),
                termId = it?.termId.orEmpty(),
                classId = it?.classId.orEmpty(),
                channel = it?.channel.orEmpty(),
                title = chatTitle(it?.title.orEmpty(), participantNames),
                attachmentCount = it?.attachmentCount.orEmpty(),
                lastMessageSent = it?.lastMessageSent?.content.orEmpty(),
                participants = (it?.participants ?: emptyList()).filterNotNull().map {participant ->
                    Participant(
                        id = participant.id.orEmpty(),
                        userId = participant.userId.orEmpty(),
                        email = participant.email.orEmpty() ,
                        firstName = participant.firstName.orEmpty(),
                        lastName = participant.lastName.orEmpty(),
                        participantType = participant.participantType.orEmpty(),
                        avatarUrl = participant.avatarUrl.orEmpty())
                },
                lastMessageSentAt = it?.lastMessageSent?.createdAt.orEmpty(),
                unreadMessages = AppUtils.booleanValueOrTrue(it?.unreadMessages),
                unreadMessagesCount = AppUtils.intValueOrZero(it?.unreadMessagesCount),
                totalParticipants = AppUtils.intValueOrZero(it?.participants?.size),
                flaggedMessageCount = AppUtils.intValueOrZero(it?.flaggedMessageCount),
                isFlagged = AppUtils.booleanValueOrFalse(it?.lastMessageSent?.isFlagged),
                wards = it?.participants?.mapNotNull { p ->
                    p?.wards?.map { m -> m.firstName.orEmpty() + " " + m.lastName.orEmpty()   }
                }?.flatten().orEmpty(),
                sentBy = "${it?.lastMessageSent?.createdBy?.firstName.orEmpty()} ${it?.lastMessageSent?.createdBy?.lastName.orEmpty()}"
            )
        }

        return ChatList(
            chatThreads = listThreads?: emptyList(),
            nextPageToken = dto?.nextPageToken.orEmpty(),
            previousPageToken = dto?.previousPageToken.orEmpty(),
            totalCount = AppUtils.intValueOrZero(dto?.pageInfo?.totalItems?.toInt()),
            totalPages = dto?.pageInfo?.totalPages?.toInt() ?: 1
        )
    }

    fun chatTitle(title: String, participantsTitle: String): String {

        AppLogger.debug("Chat title = Title: ${title}, participantsTitle = ${participantsTitle}")

        // A non-empty stored title wins; otherwise the joined participant names are shown, and
        // these may themselves be empty.
        return if(title.isNotEmpty()){
            title
        } else {
            participantsTitle
        }

    }
}
