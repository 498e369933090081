/*
 * Converts domain Message objects into MessageUI, one at a time or as a list, and passes database
 * MessageAndParticipant rows on to the repository mapper. The sender and each attachment are
 * converted by a separate message mapper, with a new instance created for each use. Every
 * attachment is stamped with its message's creation time.
 */
package app.chat.thread

import app.chat.model2.ResourceType
import app.chat.model2.MessageType
import app.data.entity.MessageAndParticipant
import app.messagethread.MessageMapper as ChatMessageMapper
import com.branelor.chat.message_thread.provider.domain.models.Message
import com.branelor.rooms.message_thread.ui.models.AssignmentUI
import com.branelor.rooms.message_thread.ui.models.FlagDetailsUI
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.rooms.message_thread.ui.models.ReporterUI

internal fun toMessageUIEntity(it: Message): MessageUI {
    val id = it.id
    // Flag details are always built, even when the message has none. Every missing field becomes
    // an empty string, and a null message type falls back to the default type.
    return MessageUI(
        deliveryId = it.deliveryId,
        id = id,
        content = it.content,
        chatThreadId = it.chatThreadId,
        status = it.status,
        createdAt = it.createdAt,
        createdBy = ChatMessageMapper().toRecipientUI(it.createdBy),
        assignmentUI =
        when (it.association.type) {
            // Only assignment associations produce an AssignmentUI, built from the association's
            // id and title. Any other resource type leaves it null.
            ResourceType.RESOURCE_TYPE_ASSIGNMENT ->
                AssignmentUI(
                    it.association.id, it.association.title
                )
            else -> null
        },
        messageAttachments = it.messageAttachments.map { att ->
            ChatMessageMapper().toAttachmentUIFromMessage(
                att,
                it.createdAt
            )
        },
        isFlagged = it.isFlagged,
        flagDetails = FlagDetailsUI(
            messageFlagId = it.flagDetails?.messageFlagId ?: "",
            status = it.flagDetails?.status ?: "",
            reportedBy = ReporterUI(
                firstName = it.flagDetails?.reportedBy?.firstName ?: "",
                friendlyId = it.flagDetails?.reportedBy?.friendlyId ?: "",
                id = it.flagDetails?.reportedBy?.id ?: "",
                lastName = it.flagDetails?.reportedBy?.lastName ?: "",
                userId = it.flagDetails?.reportedBy?.userId ?: ""
            ),
            resolvedAt = it.flagDetails?.resolvedAt ?: "",
            resolutionType = it.flagDetails?.resolutionType ?: ""
        ),
        messageType = it.messageType ?: MessageType.MESSAGE_TYPE_DEFAULT,
        markAsRead = it.markAsRead
    )
}

/**
 * Keeps the input order and size; an empty list gives an empty list.
 */
internal fun toMessageUIList(messages: List<Message>): List<MessageUI> =
    messages.map { toMessageUIEntity(it) }

internal fun toMessage(repository: MessagesThreadRepository, entity: MessageAndParticipant) =
    repository.mapper.toMessage(entity)
