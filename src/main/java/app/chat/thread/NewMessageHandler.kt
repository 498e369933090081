package app.chat.thread

import app.chat.dto.BodyDTO
import app.chat.dto.MessageDTO
import app.util.AppUtils.Companion.isNonEmptyString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class NewMessageHandler(
    private val repository: MessagesThreadRepository,
    private val id: String,
    private val json: String,
    private val userId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // first() suspends until the first DAO emission, so the stored messages are known before
        // the duplicate check below. They are read before the insert, which replaces a stored copy
        // with the same deliveryId (and status 3 drops it from the flow's query).
        val stored = repository.dao.observeMessages(id).map { entities ->
            entities.orEmpty()
                .map { entity ->
                    repository.mapper.toMessage(entity)
                }
        }.first()
        val bodyDto = repository.gson.fromJson(json, BodyDTO::class.java)
        val payload = bodyDto?.payload
        val messageDto = repository.gson.fromJson(
            payload,
            MessageDTO::class.java
        )
        val message = repository.mapper.toMessageFromDto(messageDto)
        // Messages without a sender id are not stored.
        if (message.createdBy.userId.isNonEmptyString()) {
            repository.insertMessage(message)
        }
        // Own messages that are already stored locally are published directly
        if (userId == message.createdBy.userId) {
            // An own message whose deliveryId already exists locally is published on socketStatus
            // and is not marked as read.
            if (stored.any { msg ->
                    msg.deliveryId == message.deliveryId
                }
            ) {
                repository.socketStatus.value = message
                return
            }
        }

        // Every other case marks the thread read without waiting for it to finish.
        repository.scope.launch {
            MarkMessageAsRead(repository, id)()
        }
    }
}
