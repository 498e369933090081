/*
 * Gson model of when a user last read a chat thread. Every field is nullable and defaults to null,
 * and equality and hashing compare each field in turn.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

class LastMessageReadAt(
	@SerializedName("chatThreadId") val chatThreadId: String? = null,
	@SerializedName("userId") val userId: String? = null,
	@SerializedName("lastMessageReadAt") val lastMessageReadAt: Long? = null
) {
    override fun toString() = "LastMessageReadAtDTO(" +
            "threadId=$chatThreadId, " +
            "userId=$userId, " +
            "lastMessageReadAt=$lastMessageReadAt" +
            ")"

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is LastMessageReadAt) return false

		if (chatThreadId != other.chatThreadId) return false
		if (userId != other.userId) return false
		if (lastMessageReadAt != other.lastMessageReadAt) return false

		return true
	}

	override fun hashCode(): Int {
		// A null field adds 0 to the hash, so two instances with all fields null hash to 0 and are
		// equal.
		var result = chatThreadId?.hashCode() ?: 0
		result = 31 * result + (userId?.hashCode() ?: 0)
		result = 31 * result + (lastMessageReadAt?.hashCode() ?: 0)
		return result
	}
}
