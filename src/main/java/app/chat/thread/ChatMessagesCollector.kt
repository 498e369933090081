/*
 * Emits Loading, fetches a page of a thread's messages up to `until`, and emits Error straight
 * away if the fetch fails. On success it maps the page, turns the response's participants into
 * Participant models, and works out a thread title. If the title differs from the current one, it
 * publishes a MessageThread through the repository's subscription state. Participants are stored
 * and read receipts are launched before Success is emitted. The receipt writes run in the
 * repository's scope and are not awaited.
 */
package app.chat.thread

import app.chat.mapper2.FullNameFormatter
import app.chat.mapper2.ItemNameComparator
import app.chat.model2.ChatThreadMessagesList
import app.chat.model2.MessageThread
import app.chat.model.Participant
import participants.ParticipantDTO
import app.data.entity.ReadReceiptEntity
import app.common.UiState
import app.network4.getResource
import app.util.AppUtils.Companion.isNonEmptyList
import app.util.AppUtils.Companion.isNonEmptyString
import app.util.AppUtils.Companion.notEqual
import chat.api.ChatUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ChatMessagesCollector(
    private val repository: MessagesThreadRepository,
    private val id: String?,
    private val until: String
) : suspend (FlowCollector<UiState<ChatThreadMessagesList?>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<UiState<ChatThreadMessagesList?>>) {
        collector.emit(UiState.Loading(null))

        val uiState = getResource {
            ChatUtils.fetchMessagesWithDefaults(repository.api, id.orEmpty(), until)
        }

        // A failure ends the flow with its Error state and no local writes.
        if (uiState is UiState.Error) {
            return collector.emit(UiState.Error(null, uiState.message, uiState.errorCode))
        }
        // Any other state ends the flow after Loading, with nothing stored and no Success emitted.
        if (uiState !is UiState.Success) return

        val list = uiState.data
        val page = repository.mapper.toChatPage(list)

        // `map` is used only to add each converted DTO to the list, and its result is discarded. A
        // null response or null participants give an empty list.
        val participants = mutableListOf<Participant>().apply {
            val participantList = list?.participants.orEmpty()
            participantList.map {
                val messageParticipant = repository.mapper.toParticipantWithEmptyContext(it)
                add(messageParticipant)
            }
        }

        val group = list?.participants.orEmpty()
        // The title is the participant's full name when there is exactly one; otherwise it is the
        // sorted join of all participant names.
        val title = if (group.size == 1) group.firstOrNull()?.let {
            "${it.firstName} ${it.lastName}"
        }.orEmpty() else group.sortedWith(ItemNameComparator<ParticipantDTO>()).joinToString(transform = FullNameFormatter)

        // Without a non-empty id there is no thread to name, so the subscription state is left as
        // it is.
        if (id.isNonEmptyString()) {
            val messageThread = repository.subscriptionState.value
            // The value is replaced only on a change, so a title that has not changed produces no
            // new MessageThread. For example, if the name is already "Ann Lee", nothing is
            // written.
            if (notEqual(title, messageThread?.name)) {
                repository.subscriptionState.value = MessageThread(id ?: "", title)
            }
        }

        repository.insertEntities(participants)
        // Builds one read receipt per participant, keyed by thread and user and carrying that
        // participant's lastMessageReadAt.
        participants.map {
            ReadReceiptEntity(
                threadId = id.orEmpty(),
                userId = it.userId,
                readAtTimestamp = it.lastMessageReadAt
            )
        }.forEach {
            // Each update is launched separately and not joined, so Success below may be emitted
            // before these writes finish.
            repository.scope.launch {
                repository.dao.updateReaction(it)
            }
        }
        collector.emit(UiState.Success(page))
    }
}
