/*
 * A background job takes a message id from its input, reports the message's status, stores it, and
 * then waits up to ten seconds for the socket status stream to report the same delivery id. A
 * match returns success. Any exception in between, including the timeout, stores a copy with
 * status 2 and returns failure.
 */
package com.branelor.rooms.message_thread.ui.worker

import android.content.Context
import androidx.lifecycle.WorkerInjector
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withTimeout
import app.chat.thread.MessagesThreadRepository
import com.branelor.chat.message_thread.provider.domain.models.Message

class MessageThreadWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    @Inject
    lateinit var messageThreadRepository: MessagesThreadRepository

    init {
        WorkerInjector.inject(context, this)
    }

    override suspend fun doWork(): Result {
        return coroutineScope {
            // A missing "message_id" key falls back to an empty id, which is passed on unchanged.
            // getMessageById runs outside the try, so its exceptions skip the status-2 path.
            val messageId = inputData.getString("message_id") ?: ""
            val message = messageThreadRepository.getMessageById(messageId)
            try {
                messageThreadRepository.onMessageStatusChanged(message)
                // first() suspends until the flag flow emits once.
                messageThreadRepository.flagMessage(message, true).first()
                messageThreadRepository.insertMessage(message)

                // Succeeds once the socket reports this delivery, fails on timeout
                withTimeout(10000L) {
                    messageThreadRepository.socketStatusFlow
                        .filter { (it as? Message)?.deliveryId == message.deliveryId }
                        .map { Result.success() }
                        .first()
                }
            } catch (e: Exception) {
                val failedMessage = message.copy(
                    status = 2
                )
                messageThreadRepository.onMessageStatusChanged(failedMessage)
                messageThreadRepository.insertMessage(failedMessage)
                Result.failure()
            }
        }
    }
}
