/*
 * Creates a chat thread for the selected recipients in the current class, then sends the title
 * over the socket. invoke gathers participant ids and the class id and collects ChatThreadSource's
 * result flow into CreateThreadResultCollector. On success the collector clears loading, selects
 * the mapped thread and launches the send; on error it clears loading and posts an error banner
 * Event.
 */
package app.messagethread

import androidx.lifecycle.viewModelScope
import app.chat.model2.ChatThread
import app.chat.thread.ChatThreadSource
import app.classes.model.ClassModel
import app.common.Event
import app.common.UiState
import com.branelor.sciotovalleyoh.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CreateAndSendChatThreadAction(private val viewModel: MessagesThreadViewModel, private val threadTitle: String) {

    suspend operator fun invoke() {
        val participantsIds = viewModel.selectedRecipients.value.map { it.userId }
        // Requires classState to hold an Event carrying a ClassModel, or the cast or content
        // access throws.
        val classId = (viewModel.classRepository.classState.value as Event<ClassModel>).content.id
        ChatThreadSource(viewModel.messagesRepository, classId, participantsIds).resultFlow
            .collect(CreateThreadResultCollector(viewModel, threadTitle))
    }

    class CreateThreadResultCollector(
        private val viewModel: MessagesThreadViewModel,
        private val threadTitle: String
    ) : FlowCollector<UiState<ChatThread>> {

        override suspend fun emit(value: UiState<ChatThread>) {
            if (value is UiState.Success) {
                val thread = (value as UiState.Success).data
                // Loading is cleared on success and on error.
                viewModel.isLoading.value = false
                viewModel.selectThread(ui = viewModel.mapper.toThreadUI(thread))
                // Suspends collection for 500 ms after selecting the thread, before the send is
                // launched.
                delay(500)
                viewModel.viewModelScope.launch {
                    viewModel.sendSocketMessage(threadTitle)
                }

            }

            if (value is UiState.Error) {
                viewModel.isLoading.value = false
                viewModel.threadsState.value = Event(R.string.error_create_thread_banner_content)
            }
        }
    }

}
