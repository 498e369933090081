/*
 * Sends a chat message about an assignment to its teacher. invoke watches the thread events for
 * the current class room and the teacher's user id, and feeds each state to SendMessageCollector.
 * On a success that carries a thread, the collector records the thread id, subscribes to the
 * thread channel, waits a second, inserts the message and announces its new id on _flowEvents. A
 * success without a thread, or an error, falls back to the submit confirmation.
 */
package app.pritavo

import app.common.UiState
import app.chat.model2.ChatThread
import app.chat.thread.ObjectIdGenerator
import app.chat.model.Participant
import app.chat.model2.Association
import app.chat.model2.ResourceType
import app.util.AppUtils.Companion.formatIsoUtc
import com.branelor.chat.message_thread.provider.domain.models.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import java.util.Calendar
import java.util.TimeZone

class SendMessageCoroutine(
    val scope: CoroutineScope,
    val target: SubmitAssignmentViewModel,
    val text: String
) {
    /**
     * Runs for every state the thread flow emits, until the flow completes or the view model scope
     * is cancelled, so repeated successes insert repeated messages.
     */
    class SendMessageCollector(
        val scope: CoroutineScope,
        val viewModel: SubmitAssignmentViewModel,
        val text: String
    ) : FlowCollector<UiState<ChatThread?>> {
        override suspend fun emit(value: UiState<ChatThread?>) {
            if (value is UiState.Success) {
                val chatThread = value.data
                if (chatThread == null) {
                    this.viewModel.requestSubmit()
                } else {
                    // Storing the thread id in messageText lets onCleared stop this thread's
                    // socket later.
                    this.viewModel.messageText.value = chatThread.id
                    val class_ref = viewModel.classesRepository.currentClassStateRef.value
                    val room = class_ref.content.id
                    val userId = viewModel.roomsInfo.userId
                    viewModel
                        .messageThreadRepository
                        .listenToChatThreadChannel(
                            room,
                            chatThread.id,
                            userId,
                        )

                    delay(1000L)

                    // The same generated id names the inserted message and is what _flowEvents
                    // carries afterwards.
                    val generateId = ObjectIdGenerator.generateId()
                    val roomsInfo = viewModel.roomsInfo
                    val message =
                        viewModel.messageThreadRepository.insertMessage(Message(
                            id = generateId,
                            chatThreadId = chatThread.id,
                            createdAt = (
                                Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                                    .time.formatIsoUtc()
                            ),
                            createdBy = Participant(
                                roomsInfo.personId,
                                roomsInfo.userId,
                                roomsInfo.firstName,
                                roomsInfo.lastName,
                                roomsInfo.avatarUrl,
                                roomsInfo.email,
                            ),
                            association = Association(
                                viewModel.assignmentState.value.id,
                                this.text,
                                ResourceType.RESOURCE_TYPE_ASSIGNMENT,
                            ),
                            content = this.text,
                            status = 1,
                        ))
                    viewModel._flowEvents.emit(generateId)
                }
            }
            // Any state that is neither Success nor Error leaves everything unchanged.
            if (value is UiState.Error) {
                this.viewModel.requestSubmit()
            }
        }
    }

    suspend fun invoke() {
        val repository = target.messageThreadRepository
        // The class is read once, so later class changes do not affect a collection that is
        // already running.
        val value = target.classesRepository.currentClassStateRef.value
        val room = value.content.id
        val accountId = target.roomsInfo.clientId
        // assignmentLiveData holds a value only while it is observed, so the teacher id falls back
        // to an empty string when no assignment is available.
        val assignment = target.assignmentLiveData.value
        // The unchecked cast lets the repository's flow be collected as UiState<ChatThread?> by
        // the collector.
        repository.observeThreadEvents(
            room,
            arrayListOf(assignment?.teacher?.userId.orEmpty()),
            accountId,
        ).map { it as UiState<ChatThread?> }.collect(SendMessageCollector(scope, target, text))
    }
}
