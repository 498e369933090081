/*
 * Holds the state behind a chat thread screen: the selected thread and its paged messages, the
 * recipient list and its search filter, attachments, and the outcomes of sending and flagging.
 * These are exposed as LiveData and flows. Calling selectThread sets selectedThread, which swaps
 * in that thread's paged listing and opens the thread's channel in the repository. Participants
 * from ThreadMessagesLoader are collected from construction on; they become recipients (without
 * the current user) and are copied into filteredRecipients, which onTextChanged narrows. UI
 * actions become one-off effects on a shared flow. Sending first stores the message locally with
 * status 1, then rewrites its status from the send result.
 */
package app.messagethread

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.branelor.chat.message_thread.provider.domain.models.Message
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import com.branelor.sciotovalleyoh.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.attachments.AttachmentUI
import app.classes.ClassesRepository
import app.account.WardRepository
import app.chat.model2.ParticipantList
import app.tracking.BaseNavigationViewModel
import app.dispatch.DispatchersProvider
import app.common.Event
import app.common.FeatureFlagClient
import app.common.UiState
import app.injection2.AttachmentsRepository
import app.chat.thread.MessagesThreadRepository
import app.datetime.DateTimeFormat
import app.logging.AppLogger
import app.chat.thread.ThreadMessagesLoader
import app.chat.thread.UnflagMessageMercury
import app.chat.thread.flagMessageMercury
import formatting.FormatUtils
import paging.MessageThreadDependencies

class MessagesThreadViewModel(
    private val application: Application,
    roomsInfoRepository: WardRepository,
    val messagesThreadRepository: MessagesThreadRepository,
    val classRepository: ClassesRepository,
    private val attachmentsRepository: AttachmentsRepository,
    val mapper: MessageMapper,
    private val dataSource: MessageThreadDependencies,
    val flagManager: FeatureFlagClient,
    private val dispatchersProvider: DispatchersProvider,
) : BaseNavigationViewModel() {

    /**
     * Read once at construction, so a later change to the repository's info is not seen here.
     * collect-time filtering and selectThread both use this snapshot's userId.
     */
    val currentUser = roomsInfoRepository.info.value

    val messagesRepository: MessagesThreadRepository get() = messagesThreadRepository

    val isLoading = MutableStateFlow(false)
    val threadsState = MutableStateFlow(Event(0))
    val threadsStateLive = threadsState.asLiveData(dispatchersProvider.io)

    val selectedThread = MutableLiveData<ThreadUI>()
    /** The id of the selected thread (the members screen is opened with it). */
    val threadId = MutableLiveData<String>()
    val threadMode = MutableLiveData(ThreadMode.NewThread)
    val currentThreadMode: LiveData<ThreadMode> get() = threadMode
    /**
     * True for NewThread, CreatingThread and SearchingRecipients; false only for ExistingThread.
     */
    val threadModeLive = currentThreadMode.map { it != ThreadMode.ExistingThread }
    val searchQuery = MutableLiveData("")
    val searchQueryLive: LiveData<String> get() = searchQuery
    val scrollToBottom = MutableLiveData<Any>()
    val scrollToBottomLive: LiveData<Any> get() = scrollToBottom
    val errorMessage = MutableLiveData<String>()

    /**
     * Narrows the recipients shown to those whose full name contains the search query (ignoring
     * case); a null or empty query shows them all.
     */
    fun onTextChanged() {
        val query = searchQuery.value ?: ""
        // This overwrites the plain copy set by the source added in init. When recipients changes
        // again, that source replaces the filtered list with the full list until this runs again.
        // For example, the query "an" keeps "Dana Ray" and "ANNA Lee".
        filteredRecipients.value = recipients.value.orEmpty().filter { it.fullName.contains(query, ignoreCase = true) }
    }

    /**
     * Each thread selection builds a new listing in viewModelScope. switchMap then stops observing
     * the previous thread's pagedList and follows the new one.
     */
    val threadsResult = selectedThread.map { thread ->
        dataSource.getMessagesListing(chatThreadId = thread.id, scope = viewModelScope)
    }.switchMap { it.pagedList }

    val selectedRecipients = MutableStateFlow<List<RecipientUI>>(emptyList())
    val threadTitle = MutableLiveData("")
    val recipients = MutableLiveData<List<RecipientUI>>()

    val filteredRecipients = MediatorLiveData<List<RecipientUI>>()

    val isSearching = MutableLiveData(false)
    val isSearchingLive: LiveData<Boolean> get() = isSearching

    val resendStatus = MutableLiveData<ResendStatus>()
    val resendStatusLive: LiveData<ResendStatus> get() = resendStatus

    val isResending = MutableLiveData<Boolean>()
    val isSending = MutableLiveData<Boolean>()
    val isSendingLive: LiveData<Boolean> get() = isSending

    /**
     * Uses the default MutableSharedFlow settings (no replay, no buffer). An effect emitted while
     * nothing collects is dropped, and emit suspends until every current collector has taken it.
     */
    private val effects = MutableSharedFlow<Effect>()
    val effectsFlow = effects.asSharedFlow()
    /**
     * Hands out the same mutable flow as effects, so callers can emit into the stream that
     * effectsFlow reads.
     */
    val actionChannel: MutableSharedFlow<Effect> get() = effects

    init {
        // Until onTextChanged runs, every recipients update is copied unchanged into the filtered
        // list.
        filteredRecipients.addSource(recipients) { filteredRecipients.value = it }
        viewModelScope.launch {
            // Collected for the view model's whole life; the collection is cancelled with
            // viewModelScope when the view model is cleared.
            ThreadMessagesLoader(messagesThreadRepository).resultFlow
                .collect(MessagesCollector(this@MessagesThreadViewModel))
        }
    }

    val filteredRecipientsLive: LiveData<List<RecipientUI>> get() = filteredRecipients
    val attachmentsState = MutableStateFlow(emptyList<AttachmentUI>())
    val attachmentsStateFlow: StateFlow<List<AttachmentUI>> get() = attachmentsState
    val attachments = MutableLiveData<List<AttachmentUI>>()
    val attachmentsLive: LiveData<List<AttachmentUI>> get() = attachments
    val uploadedAttachments = MutableLiveData<List<AttachmentUI>>()
    val uploadedAttachmentsLive: LiveData<List<AttachmentUI>> get() = uploadedAttachments

    fun handleAction(action: Action) {
        // Each action is emitted as exactly one effect in its own coroutine, so the caller never
        // suspends. SelectAction and DeleteAction both produce DeleteMessage, CopyAction produces
        // OpenMessage, and RefreshAction produces Dismiss.
        when (action) {
            is Action.SelectAction -> viewModelScope.launch(dispatchersProvider.io) {
                effects.emit(Effect.DeleteMessage(action.id))
            }
            is Action.EditAction -> viewModelScope.launch { effects.emit(Effect.EditMessage(action.message)) }
            is Action.ResendAction -> viewModelScope.launch { effects.emit(Effect.ResendMessage(action.message)) }
            is Action.CopyAction -> viewModelScope.launch { effects.emit(Effect.OpenMessage(action.message)) }
            is Action.DeleteAction -> viewModelScope.launch { effects.emit(Effect.DeleteMessage(action.message.id)) }
            Action.RefreshAction -> viewModelScope.launch { effects.emit(Effect.Dismiss) }
        }
    }

    /**
     * The flagged message the remove-flag sheet acts on; set by whoever opens the sheet.
     */
    var flaggedMessage: MessageUI? = null

    /**
     * Removes the flag of flaggedMessage on the server; the outcome is posted to sendResult
     * (unflagMessage), which closes the sheet on success.
     */
    fun onClickRemoveFlag() {
        // If there is no flagged message, no flagDetails or no messageFlagId, it returns without
        // contacting the server.
        val messageFlagId = flaggedMessage?.flagDetails?.messageFlagId ?: return
        removeFlag(messageFlagId)
    }

    /**
     * Removes the flag [messageFlagId] on the server; the outcome is posted to sendResult.
     */
    fun removeFlag(messageFlagId: String) {
        viewModelScope.launch {
            // Invoking the object returns a flow, and every value it emits is passed to
            // unflagMessage.
            UnflagMessageMercury(messagesThreadRepository, messageFlagId)().collect { unflagMessage(it) }
        }
    }

    /**
     * Sends the report of a message (the report screen's submit); isSearching holds while it is
     * sent, and resendStatus gets the outcome (submitReport).
     */
    fun handleReportMessageClicked(messageId: String, reason: String, reasonType: String) {
        // Set on the calling thread before the coroutine starts, so observers see it at once.
        isSearching.value = true
        viewModelScope.launch {
            flow { flagMessageMercury(messagesThreadRepository, messageId, reason, reasonType) }
                .collect { submitReport(it) }
        }
    }

    val sendResult = MutableLiveData<ResendStatus>()
    val sendResultLive: LiveData<ResendStatus> get() = sendResult

    fun resendMessage(message: MessageUI) {
        viewModelScope.launch {
            // Stores the local copy with status 1 before the network call, so the list updates
            // even before the send finishes.
            messagesThreadRepository.insertMessage(mapper.toMessage(message.copy(status = 1)))
            // Maps the original UI message and forces status 1 afterwards, matching the stored
            // copy. sendMessage then overwrites that status.
            sendMessage(mapper.toMessage(message).copy(status = 1))
        }
    }

    /**
     * Removes a message that failed to send (status 2) from the local store; other messages stay.
     */
    fun deleteMessage(message: MessageUI) {
        viewModelScope.launch { DeleteMessageAction(this@MessagesThreadViewModel, message)() }
    }

    fun sendMessage(message: Message) {
        // Only Success and Error states are acted on. Any other state from the repository leaves
        // the stored message as it is.
        messagesThreadRepository.flagMessage(message, true).onEach {
            // Re-inserting the same message with status 3 replaces its stored status after a
            // successful send.
            if (it is UiState.Success<*>) messagesThreadRepository.insertMessage(message.copy(status = 3))
            if (it is UiState.Error<*>) {
                messagesThreadRepository.insertMessage(message.copy(status = 2))
                // Set inside a coroutine on viewModelScope, whose dispatcher is the main thread,
                // as MutableLiveData.value assignment requires.
                viewModelScope.launch { sendResult.value = ResendStatus.Error }
            }
        }.launchIn(viewModelScope)
    }

    fun selectThread(ui: ThreadUI) {
        // Assigning this triggers threadsResult to load the messages of ui.id.
        selectedThread.value = ui
        threadId.value = ui.id
        // Needs the current class state to have content, since its className is read directly.
        messagesThreadRepository.listenToChatThreadChannel(
            classRepository.currentClassStateRef.value.content.className,
            ui.id,
            currentUser.userId
        )
    }

    // Keeps every participant except the current user as a recipient.
    private class MessagesCollector(private val viewModel: MessagesThreadViewModel) : FlowCollector<UiState<ParticipantList>> {
        /**
         * Only Success replaces recipients; other states keep the previous list. For example,
         * participants [me, B, C] become recipients [B, C].
         */
        override suspend fun emit(value: UiState<ParticipantList>) {
            if (value is UiState.Success) {
                viewModel.recipients.value = value.data.participants
                    .filter { it.id != viewModel.currentUser.userId }
                    .map { viewModel.mapper.toRecipientUI(it) }
            }
        }
    }

    /**
     * Builds "<resolved label> <date> <at label> <time>" from one ISO timestamp. The timestamp is
     * parsed twice, once for the date part and once for the time part, each with the current
     * locale's patterns from FormatUtils.
     */
    fun formatResolvedAt(resolvedAt: String): String {
        with(application) {
            val resolvedLabel = getString(R.string.flag_resolved_at)
            val dateFormat = SimpleDateFormat(FormatUtils.currentDateTimeFormat().monthDayYearPattern, Locale.getDefault())
            val date: Date? = try {
                SimpleDateFormat(FormatUtils.currentDateTimeFormat().isoDateTimePattern, Locale.getDefault()).parse(resolvedAt)
            } catch (e: ParseException) {
                AppLogger.error(e)
                // On a parse failure the error is logged and the current moment is shown instead,
                // so the label never fails.
                Calendar.getInstance().time
            }
            val formattedDate = date?.let { dateFormat.format(it) } ?: ""
            val atLabel = getString(R.string.at)
            val timeFormat = SimpleDateFormat(FormatUtils.currentDateTimeFormat().timePattern, Locale.getDefault())
            val time: Date? = try {
                SimpleDateFormat(FormatUtils.currentDateTimeFormat().isoDateTimePattern, Locale.getDefault()).parse(resolvedAt)
            } catch (e: ParseException) {
                AppLogger.error(e)
                Calendar.getInstance().time
            }
            val formattedTime = time?.let { timeFormat.format(it) } ?: ""
            return "$resolvedLabel $formattedDate $atLabel $formattedTime"
        }
    }

    /**
     * threadMode starts at NewThread.
     */
    enum class ThreadMode {
        NewThread,
        CreatingThread,
        ExistingThread,
        SearchingRecipients
    }

    enum class ResendStatus {
        Reset,
        Success,
        Error
    }

    /**
     * UI intents passed to handleAction, which maps each one to an Effect.
     */
    sealed class Action {
        object RefreshAction : Action()
        class SelectAction(val id: String) : Action()
        class EditAction(val message: MessageUI) : Action()
        class ResendAction(val message: MessageUI) : Action()
        class CopyAction(val message: MessageUI) : Action()
        class DeleteAction(val message: MessageUI) : Action()
    }

    sealed class Effect {
        class OpenMessage(val message: MessageUI) : Effect()
        class EditMessage(val message: MessageUI) : Effect()
        class ResendMessage(val message: MessageUI) : Effect()
        class DeleteMessage(val messageId: String) : Effect()
        class UpdateMessage(val messageId: String, val content: String) : Effect()
        object Dismiss : Effect()
        object ShowFailedToSendBanner : Effect()
    }

    companion object {

        /**
         * True for null and for any value other than this exact, case-sensitive constant. For
         * example, "resolution_type_resolved" counts as unresolved.
         */
        fun isUnresolved(
            resolution: String?,
        ): Boolean = resolution != "RESOLUTION_TYPE_RESOLVED"
    }

    /** The companion's check, for callers holding the view model. */
    fun isUnresolved(resolution: String?): Boolean = Companion.isUnresolved(resolution)
}
