/*
 * Gson request body that asks for a message to be translated into a given language. Equality and
 * hashing cover both fields.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

class TranslateMessageRequest(
	@SerializedName("message_id") private val messageId: String,
	@SerializedName("language_to_translate") private val solicitedLanguagueISO: String
) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TranslateMessageRequest) return false

		if (messageId != other.messageId) return false
		if (solicitedLanguagueISO != other.solicitedLanguagueISO) return false

		return true
	}

	override fun hashCode(): Int {
		var result = messageId.hashCode()
		result = 31 * result + solicitedLanguagueISO.hashCode()
		return result
	}

	override fun toString(): String {
		return "TranslateMessageRequestDTO(messageId=$messageId, solicitedLanguagueISO=$solicitedLanguagueISO)"
	}
}
