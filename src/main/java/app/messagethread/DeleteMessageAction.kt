package app.messagethread

import com.branelor.rooms.message_thread.ui.models.MessageUI

class DeleteMessageAction(private val viewModel: MessagesThreadViewModel, private val message: MessageUI) {

    suspend operator fun invoke() {
        // Only messages with status 2 (failed) are removed from the local store; others are ignored.
        if (message.status == 2) {
            val messageEntity = MessageMapper().toMessage(message)
            // Converts UI model to domain, then finds its stored row (by delivery id, which carries the row's
            // local id); upsertMessage deletes that row (delete adapter).
            viewModel.messagesThreadRepository.dao.upsertMessage(
                viewModel.messagesThreadRepository.dao.updateMessageStatus(messageEntity.deliveryId)?.message ?: return
            )
        }
    }
}
