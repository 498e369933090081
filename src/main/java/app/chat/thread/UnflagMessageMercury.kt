/*
 * Removes a message's flag through the repository API, emitting the getResource-wrapped result
 * once per flow collection.
 */
package app.chat.thread

import app.network4.getResource
import kotlinx.coroutines.flow.flow

class UnflagMessageMercury(
    private val repository: MessagesThreadRepository,
    private val messageId: String
) {

    suspend operator fun invoke() =
        flow { emit(getResource { repository.api.removeMessageFlag(messageId) }) }
}
