/*
 * Gson model of a translated message, holding the message id and the translated content. Both
 * fields are lateinit and have private setters, so only Gson's reflection fills them.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

class TranslateMessageResponse {

	@SerializedName("message_id")
	lateinit var messageId: String
		private set

	@SerializedName("content")
	lateinit var content: String
		private set

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TranslateMessageResponse) return false

		if (messageId != other.messageId) return false
		if (content != other.content) return false

		return true
	}

	/**
	 * If either key was missing from the JSON, its field stays uninitialized. Reading that field
	 * here, or in equals or toString, then throws UninitializedPropertyAccessException.
	 */
	override fun hashCode(): Int {
		var result = messageId.hashCode()
		result = 31 * result + content.hashCode()
		return result
	}

	override fun toString(): String {
		return "TranslateMessageResponseDTO(messageId=$messageId, content=$content)"
	}
}
