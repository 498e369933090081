/*
 * Gson model of one chat message, covering its ids, thread, text, author, attachments, flag state
 * and type. Every parameter has a default, so Kotlin generates a no-argument constructor, and a
 * key missing from the JSON keeps its default. Equality and hashing cover all eleven fields.
 * Nested values such as association, attachments, author and flag details are compared with their
 * own equals.
 */
package app.chat.dto

import com.branelor.chat.message_thread.provider.repository.remote.models.FlagDetailsDTO
import participants.ParticipantDTO
import com.google.gson.annotations.SerializedName

class MessageDTO(
	@SerializedName("deliveryId") val deliveryId: String? = null,

	@SerializedName("id") val id: String? = null,

	@SerializedName("association") val association: AssociationDTO? = null,

	@SerializedName("attachments") val attachments: List<AttachmentDTO?>? = null,

	@SerializedName(
		value = "chat_thread_id", alternate = ["chatThreadId"]
	) val chatThreadId: String? = null,

	@SerializedName("content") val content: String? = null,

	@SerializedName(
		value = "created_at", alternate = ["createdAt"]
	) val createdAt: String? = null,

	@SerializedName(
		value = "created_by", alternate = ["createdBy"]
	) val createdBy: ParticipantDTO? = null,

	@SerializedName("flagged") val isFlagged: Boolean? = false,

	@SerializedName(
		value = "flag_details", alternate = ["flagDetails"]
	) val flagDetails: FlagDetailsDTO? = null,

	@SerializedName("messageType") val messageType: String? = null
) {
    override fun toString(): String {
        return "MessageDTO(" +
                "deliveryId=$deliveryId, " +
                "id=$id, " +
                "association=$association, " +
                "attachments=$attachments, " +
                "chatThreadId=$chatThreadId, " +
                "content=$content, " +
                "createdAt=$createdAt, " +
                "createdBy=$createdBy, " +
                "isFlagged=$isFlagged, " +
                "flagDetails=$flagDetails, " +
                "messageType=$messageType" +
                ")"
    }

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is MessageDTO) return false

		if (deliveryId != other.deliveryId) return false
		if (id != other.id) return false
		if (association != other.association) return false
		if (attachments != other.attachments) return false
		if (chatThreadId != other.chatThreadId) return false
		if (content != other.content) return false
		if (createdAt != other.createdAt) return false
		if (createdBy != other.createdBy) return false
		if (isFlagged != other.isFlagged) return false
		if (flagDetails != other.flagDetails) return false
		if (messageType != other.messageType) return false

		return true
	}

	override fun hashCode(): Int {
		var result = deliveryId?.hashCode() ?: 0
		result = 31 * result + (id?.hashCode() ?: 0)
		result = 31 * result + (association?.hashCode() ?: 0)
		result = 31 * result + (attachments?.hashCode() ?: 0)
		result = 31 * result + (chatThreadId?.hashCode() ?: 0)
		result = 31 * result + (content?.hashCode() ?: 0)
		result = 31 * result + (createdAt?.hashCode() ?: 0)
		result = 31 * result + (createdBy?.hashCode() ?: 0)
		// A null flag adds 0 to the hash, while false adds Boolean's own hash code.
		result = 31 * result + (isFlagged?.hashCode() ?: 0)
		result = 31 * result + (flagDetails?.hashCode() ?: 0)
		result = 31 * result + (messageType?.hashCode() ?: 0)
		return result
	}
}
