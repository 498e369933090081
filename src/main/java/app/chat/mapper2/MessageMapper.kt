/*
 * Converts chat messages, threads and participants between remote DTOs, domain models and local
 * database entities. Locally, toMessageEntity flattens a Message for storage, and
 * toMessage(MessageAndParticipant?) rebuilds it, joins the stored sender and works out markAsRead
 * from read receipts. Remotely, extensions on nullable DTOs build pages, threads and messages, and
 * any missing value becomes an empty string, zero, false or a default enum. toParticipant links
 * guardians to wards, plain-argument wrappers forward to the extensions, and the last three
 * functions build the text frames of the chat socket subscription.
 */
package app.chat.mapper2

import app.chat.dto.ChatThreadMessagesDTO
import app.chat.dto.MessageDTO
import app.chat.dto2.ChatThreadDTO
import app.chat.model.Participant
import app.chat.model2.Association
import app.chat.model2.ChatThread
import app.chat.model2.ChatThreadMessagesList
import app.chat.model2.MessageType.MESSAGE_TYPE_BROADCAST
import app.chat.model2.MessageType.MESSAGE_TYPE_DEFAULT
import app.chat.model2.ResourceType
import app.data.entity.AssociationEntity
import app.data.entity.AttachmentEntity
import app.data.entity.FlagDetailsEntity
import app.data.entity.MessageAndParticipant
import app.data.entity.MessageEntity
import app.data.entity.ParticipantEntity
import app.util.AppUtils.Companion.booleanValueOrFalse
import app.util.AppUtils.Companion.booleanValueOrTrue
import app.util.AppUtils.Companion.intValueOrZero
import app.util.AppUtils.Companion.longValueOrZero
import com.branelor.chat.message_thread.provider.domain.models.Message
import com.branelor.chat.message_thread.provider.domain.models.MessageAttachment
import com.branelor.chat.message_thread.provider.repository.remote.models.FlagDetailsDTO
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.TimeZone
import java.util.UUID
import com.google.gson.Gson
import com.branelor.chat.message_thread.provider.repository.remote.models.MercurySubscriptionDisconnectCommand
import com.branelor.chat.message_thread.provider.repository.remote.models.SubscriptionInit
import participants.ParticipantDTO

/**
 * Holds no state, so each function builds its result from its arguments alone.
 */
object MessageMapper {


        /**
         * messageId takes deliveryId when it is non-empty and otherwise the backend id, while
         * backendId always keeps response.id. For example, deliveryId "" and id "m1" gives
         * messageId "m1". A FlagDetailsEntity is built even when flagDetails is null, with every
         * field set to "". The message type is stored by name, and every type other than broadcast
         * is stored as default.
         */
        fun toMessageEntity(response: Message): MessageEntity =
            MessageEntity(
                id = 0,
                messageId = response.deliveryId.takeIf { it.isNotEmpty() } ?: response.id,
                backendId = response.id,
                chatThreadId = response.chatThreadId,
                content = response.content,
                createdAt = response.createdAt,
                attachments = response.messageAttachments.map {
                    // Arguments are positional, so their order must follow AttachmentEntity's
                    // parameter order.
                    AttachmentEntity(
                        it.id,
                        it.altText,
                        it.fileName,
                        it.mimeType,
                        it.url,
                        it.isFlagged,
                    )
                },
                association = AssociationEntity(
                    response.association.id,
                    response.association.title,
                    response.association.type.name,
                ),
                status = response.status,
                isFlagged = response.isFlagged,
                flagId = response.flagDetails?.messageFlagId.orEmpty(),
                flagDetails = FlagDetailsEntity(
                    messageFlagId = response.flagDetails?.messageFlagId.orEmpty(),
                    status = response.flagDetails?.status.orEmpty(),
                    resolvedAt = response.flagDetails?.resolvedAt.orEmpty(),
                    resolutionType = response.flagDetails?.resolutionType.orEmpty()
                ),
                createdBy = response.createdBy.userId,
                messageType = if (response.messageType == MESSAGE_TYPE_BROADCAST) {
                    "MESSAGE_TYPE_BROADCAST"
                } else "MESSAGE_TYPE_DEFAULT"
            )

        /**
         * Reverses toMessageEntity: id comes from backendId and deliveryId from messageId. A
         * message stored without a deliveryId therefore returns with deliveryId equal to its
         * backend id. A null argument still yields a Message, with empty strings, zero status,
         * false flags, default type and an empty sender.
         */
        fun toMessage(messageAndParticipant: MessageAndParticipant?): Message {
            val messageEntity = messageAndParticipant?.message

            val participantEntity = messageAndParticipant?.participant
            // Builds the sender from the joined entity, or an all-empty Participant when it is
            // null.
            val mappedParticipant = toParticipantEntity(participantEntity)

            return Message(
                id = messageEntity?.backendId.orEmpty(),
                deliveryId = messageEntity?.messageId.orEmpty(),
                chatThreadId = messageEntity?.chatThreadId.orEmpty(),
                createdAt = messageEntity?.createdAt.orEmpty(),
                createdBy = mappedParticipant,
                association = Association(
                    id = messageEntity?.association?.id.orEmpty(),
                    title = messageEntity?.association?.title.orEmpty(),
                    type = try {
                        // valueOf throws for any name outside ResourceType, including the empty
                        // string from a missing association. The catch maps that to
                        // RESOURCE_TYPE_UNSPECIFIED.
                        ResourceType.valueOf(messageEntity?.association?.type.orEmpty())
                    } catch (e: Throwable) {
                        ResourceType.RESOURCE_TYPE_UNSPECIFIED
                    },
                ),
                messageAttachments = messageEntity?.attachments.orEmpty().map {
                    MessageAttachment(
                        id = it.id,
                        altText = it.altText,
                        fileName = it.fileName,
                        mimeType = it.mimeType,
                        url = it.url,
                        isFlagged = it.isFlagged,
                    )
                },
                content = messageEntity?.content.orEmpty(),
                status = intValueOrZero(messageEntity?.status),
                isFlagged = booleanValueOrFalse(messageEntity?.isFlagged),
                flagDetails = FlagDetailsDTO(
                    messageFlagId = messageEntity?.flagId.orEmpty(),
                    status = messageEntity?.flagDetails?.status,
                    resolvedAt = messageEntity?.flagDetails?.resolvedAt,
                    resolutionType = messageEntity?.flagDetails?.resolutionType
                ),
                messageType = if (messageEntity?.messageType.orEmpty() == "MESSAGE_TYPE_BROADCAST") {
                    // Matches the string written by toMessageEntity, so any other stored text
                    // reads back as default.
                    MESSAGE_TYPE_BROADCAST
                } else MESSAGE_TYPE_DEFAULT,
                markAsRead = booleanValueOrFalse(
                    messageAndParticipant?.readReceipts?.takeIf {
                        // markAsRead is false when readReceipts is null or empty. Otherwise the
                        // sender's own receipt is dropped, and every remaining receipt must have
                        // readAtTimestamp above the creation time in epoch seconds. For example,
                        // with creation at 1000 s, receipts at 1200 and 900 give false, and
                        // receipts at 1200 and 1100 give true. If only the sender's receipt
                        // exists, the filtered list is empty, all returns true and the message
                        // counts as read. If createdAt fails to parse, the threshold is 0.
                        it.isNotEmpty()
                    }?.filter {
                        // With no participant, the comparison is against "", so only receipts with
                        // an empty userId are dropped.
                        it.userId != participantEntity?.userId.orEmpty()
                    }?.all {
                        it.readAtTimestamp > longValueOrZero(
                            messageEntity?.createdAt?.let { date ->
                                getTimeStampFromDate(date)
                            }
                        )
                    }
                )
            )
        }

        // Parses a UTC date string into epoch seconds, 0 when it can't be parsed.
        private fun getTimeStampFromDate(date: String): Long =
            try {
                // A fresh formatter is made on each call, so no formatter instance is shared
                // between calls. The pattern requires a fractional part and a literal Z, so a
                // string without ".S" throws ParseException and yields 0.
                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S'Z'")
                format.timeZone = TimeZone.getTimeZone("UTC")
                // parse gives milliseconds since the epoch, and integer division truncates them to
                // whole seconds.
                format.parse(date).time / 1000
            } catch (e: ParseException) {
                0L
            }

        /**
         * Keeps the participant's own wards string when it is non-empty. Otherwise a guardian,
         * matched only by "PARTICIPANT_TYPE_GUARDIAN", gets the names of every listed participant
         * whose guardians include its id. The names are joined with ", ", so wards first "A" last
         * "B" and first "C" last "D" give "A B, C D". Any other type gets "".
         */
        fun toParticipantInfo(
            participant: Participant,
            participants: List<Participant>,
        ): ParticipantEntity =
            ParticipantEntity(
                type = participant.participantType,
                id = participant.id,
                avatarUrl = participant.avatarUrl,
                firstName = participant.firstName,
                lastName = participant.lastName,
                email = participant.email,
                userId = participant.userId,
                wards = participant.wards.takeIf { it.isNotEmpty() }
                    ?: if (participant.participantType == "PARTICIPANT_TYPE_GUARDIAN") {
                        // When no participant names this guardian, takeIf yields null and orEmpty
                        // turns it into "".
                        participants
                            .filter {
                                it.guardians.any { guardian -> guardian.id == participant.id }
                            }
                            .takeIf {
                                it.isNotEmpty()
                            }
                            ?.joinToString { ward -> "${ward.firstName} ${ward.lastName}" }.orEmpty()
                    } else "",
            )

        /**
         * The entity stores wards as one string and keeps no guardians, so guardians is always an
         * empty list here.
         */
        fun toParticipantEntity(participantEntity: ParticipantEntity?): Participant {
            return Participant(
                id = participantEntity?.id.orEmpty(),
                userId = participantEntity?.userId.orEmpty(),
                firstName = participantEntity?.firstName.orEmpty(),
                lastName = participantEntity?.lastName.orEmpty(),
                avatarUrl = participantEntity?.avatarUrl.orEmpty(),
                email = participantEntity?.email.orEmpty(),
                participantType = participantEntity?.type.orEmpty(),
                wards = participantEntity?.wards.orEmpty(),
                guardians = emptyList(),
            )
        }

    /**
     * A null page gives no messages, totalCount 0 and totalPages 1. Participants are mapped
     * without a peer list, so a guardian's wards come only from its own DTO.
     */
    fun ChatThreadMessagesDTO?.toChatPage(): ChatThreadMessagesList =
        ChatThreadMessagesList(
            messages = this?.messages.orEmpty().map { it.toMessage() },
            nextPageToken = this?.nextPageToken.orEmpty(),
            previousPageToken = this?.previousPageToken.orEmpty(),
            totalCount = this?.meta?.totalItems?.toInt() ?: 0,
            totalPages = this?.meta?.totalPages?.toInt() ?: 1,
            participants = this?.participants.orEmpty().map { toParticipant(it, emptyList()) }
        )

    /**
     * lastMessageSent is mapped even when null, giving an empty Message rather than null.
     * unreadMessages goes through booleanValueOrTrue, while the other counts go through
     * intValueOrZero.
     */
    fun ChatThreadDTO?.toChatThread(): ChatThread =
        ChatThread(
            id = this?.id.orEmpty(),
            termId = this?.termId.orEmpty(),
            classId = this?.classId.orEmpty(),
            channel = this?.channel.orEmpty(),
            title = this?.title.orEmpty(),
            attachmentCount = this?.attachmentCount.orEmpty(),
            lastMessageSent = this?.lastMessageSent.toMessage(),
            participants = this?.participants?.map { toParticipant(it, emptyList()) }.orEmpty(),
            unreadMessages = booleanValueOrTrue(this?.unreadMessages),
            unreadMessagesCount = intValueOrZero(this?.unreadMessagesCount),
            totalParticipants = intValueOrZero(this?.totalParticipantsCount),
            flaggedMessageCount = intValueOrZero(this?.flaggedMessageCount),
        )

    /**
     * status is fixed at 3 for every message built here, and markAsRead is not set. The
     * association's text becomes its title. A null type goes straight to UNSPECIFIED, and an
     * unknown name is caught as IllegalArgumentException. flagDetails passes through as is and may
     * be null, unlike the database path.
     */
    fun MessageDTO?.toMessage(): Message =
        Message(
            id = this?.id.orEmpty(),
            chatThreadId = this?.chatThreadId.orEmpty(),
            deliveryId = this?.deliveryId.orEmpty(),
            createdAt = this?.createdAt.orEmpty(),
            status = 3,
            createdBy = toParticipant(this?.createdBy, emptyList()),
            content = this?.content.orEmpty(),
            association = Association(
                this?.association?.id.orEmpty(),
                this?.association?.text.orEmpty(),
                try { ResourceType.valueOf(this?.association?.type ?: "RESOURCE_TYPE_UNSPECIFIED") } catch (e: IllegalArgumentException) { ResourceType.RESOURCE_TYPE_UNSPECIFIED }
            ),
            isFlagged = booleanValueOrFalse(this?.isFlagged),
            messageAttachments = this?.attachments?.map {
                // Null elements in the attachment list are not dropped; each becomes an attachment
                // with empty fields.
                MessageAttachment(
                    id = it?.id.orEmpty(),
                    altText = it?.altText.orEmpty(),
                    fileName = it?.fileName.orEmpty(),
                    mimeType = it?.mimeType.orEmpty(),
                    url = it?.url.orEmpty(),
                    isFlagged = booleanValueOrFalse(this?.isFlagged)
                )
            }.orEmpty(),
            flagDetails = this?.flagDetails,
            messageType = if (this?.messageType.orEmpty() == "MESSAGE_TYPE_BROADCAST") {
                MESSAGE_TYPE_BROADCAST
            } else MESSAGE_TYPE_DEFAULT
        )

    /**
     * With no peer list, a guardian without its own wards gets "" for wards.
     */
    fun ParticipantDTO.toParticipantWithEmptyContext(): Participant {
        return toParticipant(this, emptyList())
    }

    /**
     * wards first joins the DTO's own wards as "first last" with ", ". A ward with both names null
     * becomes " ", which is non-empty and so still wins. Only when that list is empty does a
     * guardian, typed either "PARTICIPANT_TYPE_GUARDIAN" or "guardian", fall back to the names of
     * the peers that list it as guardian. Guardians are mapped again through this function with no
     * peers, so nesting is followed as deep as the DTO goes.
     */
    fun toParticipant(
        participant: ParticipantDTO?,
        participants: List<ParticipantDTO>?,
    ): Participant {
        return Participant(
            id = participant?.id.orEmpty(),
            userId = participant?.userId.orEmpty(),
            firstName = participant?.firstName.orEmpty(),
            lastName = participant?.lastName.orEmpty(),
            email = participant?.email.orEmpty(),
            avatarUrl = participant?.avatarUrl.orEmpty(),
            participantType = participant?.participantType.orEmpty(),
            wards = participant?.wards?.map {
                "${it.firstName.orEmpty()} ${it.lastName.orEmpty()}"
            }.orEmpty()
                .takeIf { it.isNotEmpty() }
                ?.joinToString()
                ?: if (participant?.participantType == "PARTICIPANT_TYPE_GUARDIAN" || participant?.participantType == "guardian") {
                    // A null peer list becomes an empty list, and then wards becomes "".
                    participants
                        ?.filter {
                            // A peer with null guardians counts as not naming this participant.
                            it.guardians?.any { guardian -> guardian.id == participant?.id }
                                ?: false
                        }
                        .orEmpty()
                        .takeIf {
                            it.isNotEmpty()
                        }
                        ?.joinToString { userName ->
                            "${userName.firstName.orEmpty()} ${userName.lastName.orEmpty()}"
                        }.orEmpty()
                } else "",
            guardians = participant?.guardians?.map { participantDTO ->
                participantDTO.toParticipantWithEmptyContext()
            }.orEmpty(),
            lastMessageReadAt = longValueOrZero(participant?.lastMessageReadAt)
        )
    }

    // The callers pass the DTOs as arguments; these forward to the receiver forms above.
    @JvmName("chatPageOf")
    fun toChatPage(page: ChatThreadMessagesDTO?): ChatThreadMessagesList = page.toChatPage()

    /**
     * An extension compiles to a JVM method that takes its receiver as the first parameter. That
     * is the same signature as its wrapper, so each wrapper takes a distinct JVM name.
     */
    @JvmName("chatThreadOf")
    fun toChatThread(thread: ChatThreadDTO?): ChatThread = thread.toChatThread()

    @JvmName("messageOf")
    fun toMessage(message: MessageDTO?): Message = message.toMessage()

    /**
     * Gives the same result as toMessage(message), and its different name needs no JvmName.
     */
    fun toMessageFromDto(message: MessageDTO?): Message = message.toMessage()

    @JvmName("participantWithEmptyContextOf")
    fun toParticipantWithEmptyContext(participant: ParticipantDTO): Participant =
        participant.toParticipantWithEmptyContext()

    /**
     * The first frame on a chat socket (graphql-ws connection_init).
     */
    fun createSubscriptionInit(): String = Gson().toJson(SubscriptionInit())

    /**
     * Starts the monitorIDs subscription of one thread on the channels the thread screen reads
     * (1 new message, 2 read receipt, 3 and 8 flag changes, 4, 6), under the given subscriber id.
     * The class id is not part of the subscription.
     */
    fun createMonitorIdsSubscription(id: UUID, classId: String, chatThreadId: String): String = """
                    {
                        "id": "$id",
                        "payload": {
                            "extensions": {},
                            "query": "subscription { monitorIDs( idPairs: [{id:\"${chatThreadId}\", chan: 1},{id:\"${chatThreadId}\", chan: 2},{id:\"${chatThreadId}\", chan: 3},{id:\"${chatThreadId}\", chan: 4},{id:\"${chatThreadId}\", chan: 8},{id:\"${chatThreadId}\", chan: 6}]) { id chan body dropped } }",
                            "variables": {}
                        },
                        "type": "start"
                    }""".trimIndent()

    /**
     * Stops the subscription started under the given subscriber id.
     */
    fun createDisconnectCommand(id: String): String =
        Gson().toJson(MercurySubscriptionDisconnectCommand(id = id))
}
