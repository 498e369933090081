/*
 * Sends a stored message as background work and records how it ends. doWork looks up the message
 * named in the input data, publishes its status, clears its flag and stores it. It then waits up
 * to six seconds on the repository's socket status flow for a Message with the same deliveryId. A
 * match is published and stored again before success is returned. Any exception caught inside the
 * try, including the timeout, stores a copy with status 2 and returns failure.
 */
package com.branelor.app.submit_assignment.worker

import android.content.Context
import kotlinx.coroutines.withTimeout
import androidx.lifecycle.WorkerInjector
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import flowops.awaitValue
import app.chat.thread.MessagesThreadRepository
import app.util.FlowFactory
import app.logging.AppLogger
import com.branelor.chat.message_thread.provider.domain.models.Message
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class AssignmentMessageThreadWorker(
	context: Context,
	params: WorkerParameters,
) : CoroutineWorker(context, params) {

	@Inject
	lateinit var messageThreadRepository: MessagesThreadRepository

	init {
		// Runs during construction, so the repository field is set before doWork reads it.
		WorkerInjector.inject(context, this)
	}


	override suspend fun doWork(): Result {
		return FlowFactory.runScoped {

			// A missing key yields an empty id rather than null.
			val messageId = inputData.getString(MESSAGE_ID_KEY).orEmpty()
			val message = messageThreadRepository.getMessageById(messageId)
			// getMessageById runs before the try, so its failures are not handled by the catch
			// below.
			try {

				messageThreadRepository.onMessageStatusChanged(message)
				// collect with no action runs the flag flow to completion before the insert
				// starts.
				messageThreadRepository.flagMessage(message, false).collect()

				messageThreadRepository.insertMessage(message)
				// Wait up to 6 seconds for the socket to report this message's delivery
				return@runScoped withTimeout(6000L) {

					messageThreadRepository.socketStatusFlow
						.filterIsInstance<Message>()
						.filter { it.deliveryId == message.deliveryId }
						.onEach {

							messageThreadRepository.onMessageStatusChanged(it)

							val newMessage = Message(
								id = it.id,
								chatThreadId = it.chatThreadId,
								createdAt = it.createdAt,
								createdBy = it.createdBy,
								association = it.association,
								messageAttachments = it.messageAttachments,
								content = it.content,
								readReceipts = it.readReceipts,
								status = it.status,
							)


							messageThreadRepository.insertMessage(newMessage)

						}
						.map { Result.success() }
						.awaitValue()
				}

			} catch (e: Exception) {
				// withTimeout throws TimeoutCancellationException, which is an Exception, so a
				// missed deadline is handled here as well.
				AppLogger.log(e.message)

				val newMessage = message.copy(
					status = 2,
				)
				messageThreadRepository.onMessageStatusChanged(newMessage)
				messageThreadRepository.insertMessage(newMessage)
				return@runScoped Result.failure()
			}
		}


	}

	companion object {
		private const val MESSAGE_ID_KEY = "message_id"
	}

}
