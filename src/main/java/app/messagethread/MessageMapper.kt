/*
 * Converts chat models between their domain and UI forms. Threads, attachments and participants
 * become UI objects, and toMessage rebuilds a domain Message from a MessageUI. Participant types
 * are strings on the domain side and string resource ids on the UI side:
 * participantTypeToStringRes maps one way, and the when inside toMessage maps back. The round trip
 * is not exact, since "staff" becomes R.string.staff_type and then returns as
 * "PARTICIPANT_TYPE_STAFF". The class holds no state, so one injected instance can serve any
 * caller.
 */
package app.messagethread

import app.attachments.AttachmentUI
import app.chat.ParticipantUI
import app.chat.model.Participant
import app.chat.model2.ChatThread
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.chat.message_thread.provider.domain.models.Message
import com.branelor.chat.message_thread.provider.repository.remote.models.FlagDetailsDTO
import com.branelor.chat.message_thread.provider.repository.remote.models.Reporter
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import com.branelor.sciotovalleyoh.R
import javax.inject.Inject

class MessageMapper @Inject constructor() {
    /**
     * Only the id and the participants are copied. Each participant's role becomes a string
     * resource id, and avatarUrl is renamed to avatar.
     */
    fun toThreadUI(chatThread: ChatThread): ThreadUI =
        ThreadUI(
            id = chatThread.id,
            participants = chatThread.participants.map {
                ParticipantUI(
                    id = it.id,
                    firstName = it.firstName,
                    lastName = it.lastName,
                    avatar = it.avatarUrl,
                    role = participantTypeToStringRes(it.participantType),
                )
            },
        )

    /**
     * Maps a stored attachment. createdAt is not passed here, so AttachmentUI's default applies,
     * whereas toAttachmentUIFromMessage sets it.
     */
    internal fun toAttachmentUI(item: Attachment): AttachmentUI =
        AttachmentUI(
            id = item.id,
            fileName = item.fileName,
            mimeType = item.mime_type,
            url = item.public_url,
            isFlagged = item.isFlagged
        )

    /**
     * The timestamp comes from the argument, so every attachment mapped with the same createdAt
     * shares it.
     */
    internal fun toAttachmentUIFromMessage(
        item: com.branelor.chat.message_thread.provider.domain.models.MessageAttachment,
        createdAt: String
    ): AttachmentUI =
        AttachmentUI(
            id = item.id,
            fileName = item.fileName,
            url = item.url,
            mimeType = item.mimeType,
            createdAt = createdAt,
            isFlagged = item.isFlagged
        )

    /**
     * Reverses the UI mapping so a displayed message can be handed back to domain code.
     * flagDetails is always rebuilt as a new FlagDetailsDTO with a Reporter, which means
     * messageUi.flagDetails and its reportedBy are read on every call.
     */
    internal fun toMessage(messageUi: MessageUI): Message {
        return Message(
            id = messageUi.id,
            deliveryId = messageUi.deliveryId,
            chatThreadId = messageUi.chatThreadId,
            content = messageUi.content,
            createdAt = messageUi.createdAt,
            createdBy = Participant(
                id = messageUi.createdBy.id,
                userId = messageUi.createdBy.userId,
                firstName = messageUi.createdBy.firstName,
                lastName = messageUi.createdBy.lastName,
                avatarUrl = messageUi.createdBy.avatarUrl,
                email = messageUi.createdBy.email,
                participantType = when (messageUi.createdBy.role) {
                    // Inverse of participantTypeToStringRes. Any resource id not listed falls back
                    // to the student type, in line with the student default of the forward
                    // mapping.
                    R.string.student_type -> "PARTICIPANT_TYPE_STUDENT"
                    R.string.staff_type -> "PARTICIPANT_TYPE_STAFF"
                    R.string.guardian_type -> "PARTICIPANT_TYPE_GUARDIAN"
                    else -> "PARTICIPANT_TYPE_STUDENT"
                },
                wards = messageUi.createdBy.wards
            ),
            isFlagged = messageUi.isFlagged,
            status = messageUi.status,
            // The file name fills both the second and the third constructor argument
            messageAttachments = messageUi.messageAttachments.map { attachment ->
                com.branelor.chat.message_thread.provider.domain.models.MessageAttachment(
                    attachment.id,
                    attachment.fileName,
                    attachment.fileName,
                    attachment.mimeType,
                    attachment.url,
                    attachment.isFlagged
                )
            },
            flagDetails = FlagDetailsDTO(
                reportedBy = Reporter(
                    id = messageUi.flagDetails.reportedBy.id,
                    userId = messageUi.flagDetails.reportedBy.userId,
                    friendlyId = messageUi.flagDetails.reportedBy.friendlyId,
                    firstName = messageUi.flagDetails.reportedBy.firstName,
                    lastName = messageUi.flagDetails.reportedBy.lastName
                ),
                status = messageUi.flagDetails.status,
                messageFlagId = messageUi.flagDetails.messageFlagId,
                resolvedAt = messageUi.flagDetails.resolvedAt,
                resolutionType = messageUi.flagDetails.resolutionType
            )
        )
    }

    /**
     * Both the short "staff" and "PARTICIPANT_TYPE_STAFF" map to staff. Every other string,
     * including "PARTICIPANT_TYPE_STUDENT" and unknown values such as "teacher", falls through to
     * student_type.
     */
    private fun participantTypeToStringRes(participantType: String) = when (participantType) {
        "staff",
        "PARTICIPANT_TYPE_STAFF" -> R.string.staff_type
        "PARTICIPANT_TYPE_GUARDIAN" -> R.string.guardian_type

        else -> R.string.student_type
    }

    /**
     * Uses the same role mapping as thread participants. Ids, contact fields and wards are copied
     * unchanged.
     */
    internal fun toRecipientUI(item: Participant): RecipientUI =
        RecipientUI(
            id = item.id,
            userId = item.userId,
            firstName = item.firstName,
            lastName = item.lastName,
            avatarUrl = item.avatarUrl,
            email = item.email,
            role = participantTypeToStringRes(item.participantType),
            wards = item.wards
        )
}
