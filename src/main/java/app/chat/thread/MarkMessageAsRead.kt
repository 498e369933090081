/*
 * Sends a ChatThreadRequest to the repository API's markMessagesAsRead when invoked.
 */
package app.chat.thread

import app.chat.dto.ChatThreadRequest

class MarkMessageAsRead(
    private val repository: MessagesThreadRepository,
    private val messageId: String
) {

    suspend operator fun invoke() {
        repository.api.markMessagesAsRead(
            body = ChatThreadRequest(
                chatThreadId = messageId
            )
        )
    }
}
