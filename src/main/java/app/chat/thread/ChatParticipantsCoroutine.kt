/*
 * Emits Loading with an empty list, then maps each participant of the thread's messages fetched
 * through the repository dao with the repository mapper, and emits the result as Success.
 */
package app.chat.thread

import app.chat.model.Participant
import app.common.UiState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<UiState<List<Participant>>>.getChatParticipants(
    repository: MessagesThreadRepository,
    threadId: String
) {

    emit(UiState.Loading(emptyList()))
    val chatParticipants = repository.mapper.let { mapper ->
        repository.dao.fetchMessages(threadId).participants.map {
            mapper.toParticipantEntity(it)
        }
    }

    emit(UiState.Success(data = chatParticipants))

}
