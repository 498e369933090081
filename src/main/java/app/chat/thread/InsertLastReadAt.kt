/*
 * Builds a ReadReceiptEntity from the last-read DTO and passes it to the repository DAO's
 * updateReaction each time the instance is invoked.
 */
package app.chat.thread

import app.chat.dto.LastMessageReadAt
import app.data.entity.ReadReceiptEntity
import app.util.AppUtils.Companion.longValueOrZero

class InsertLastReadAt(
    private val repository: MessagesThreadRepository,
    private val messageDto: LastMessageReadAt
) {

    suspend operator fun invoke() {
        val receipt = ReadReceiptEntity(
            threadId = messageDto.chatThreadId ?: "",
            userId = messageDto.userId ?: "",
            readAtTimestamp = longValueOrZero(messageDto.lastMessageReadAt)
        )
        repository.dao.updateReaction(receipt)
    }
}
