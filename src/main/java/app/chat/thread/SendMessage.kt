/*
 * Posts a message to its chat thread through the repository API and returns a cold flow that emits
 * one value, the call's result wrapped by getResource. Nothing is sent until the flow is
 * collected, and each collection posts again.
 */
package app.chat.thread

import app.chat.dto.ChatThreadAssociationDTO
import app.chat.dto.CreateChatThreadDTO
import app.network4.getResource
import com.branelor.chat.message_thread.provider.domain.models.Message
import kotlinx.coroutines.flow.flow

class SendMessage(
    private val repository: MessagesThreadRepository,
    private val message: Message,
    private val updateLastReadAt: Boolean,
) {

    suspend operator fun invoke() = flow {
        emit(getResource {
            val response = repository.api.postMessage(
                chatThreadId = message.chatThreadId,
                requestBody = CreateChatThreadDTO(
                    chatThreadId = message.chatThreadId,
                    attachmentsIds = message.messageAttachments.map { it.id },
                    content = message.content,
                    chatThreadAssociationDTO = ChatThreadAssociationDTO(),
                    deliveryId = message.deliveryId,
                    updateLastMessageReadAt = if (updateLastReadAt) "UPDATE_LAST_MESSAGE_READ_AT" else "IGNORE_LAST_MESSAGE_READ_AT",
                )
            )
            response
        })
    }
}
