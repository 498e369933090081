/*
 * Pairs a message id with its translated text.
 */
package app.chat.model2

data class TranslatedMessageContent(
    val messageId: String,
    val content: String,
)
