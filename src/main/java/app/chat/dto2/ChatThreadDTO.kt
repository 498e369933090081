/*
 * Gson model for one chat thread. Every property is nullable with a null default, so a key missing
 * from the JSON leaves that property null. Most multi-word properties accept both snake_case and
 * camelCase keys through alternate names.
 */
package app.chat.dto2

import app.chat.dto.MessageDTO
import com.google.gson.annotations.SerializedName
import participants.ParticipantDTO

/**
 * totalParticipantsCount is read only under its camelCase key. attachmentCount arrives as a
 * string, unlike the integer counts beside it.
 */
data class ChatThreadDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName(value = "class_id", alternate = ["classId"]) val classId: String? = null,
    @SerializedName("channel") val channel: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName(value = "unread_messages", alternate = ["unreadMessages"]) val unreadMessages: Boolean? = null,
    @SerializedName("participants") val participants: List<ParticipantDTO?>? = null,
    @SerializedName(value = "attachment_count", alternate = ["attachmentCount"]) val attachmentCount: String? = null,
    @SerializedName(value = "last_message_sent", alternate = ["lastMessageSent"]) val lastMessageSent: MessageDTO? = null,
    @SerializedName(value = "term_id", alternate = ["termId"]) val termId: String? = null,
    @SerializedName(value = "unread_messages_count", alternate = ["unreadMessagesCount"]) val unreadMessagesCount: Int? = null,
    @SerializedName(value = "flagged_message_count", alternate = ["flaggedMessageCount"]) val flaggedMessageCount: Int? = null,
    @SerializedName("totalParticipantsCount") val totalParticipantsCount: Int? = null
)
