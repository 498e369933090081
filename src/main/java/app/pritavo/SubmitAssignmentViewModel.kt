/*
 * Holds the state of the submit-assignment screen and turns user actions into repository work.
 * Private mutable LiveData and StateFlow fields are exposed through read-only getters and several
 * alias properties that return the same objects, so a write through one name is seen under all of
 * them. Loading the assignment, submitting the form and sending a message run in classes that
 * receive this view model and are launched in viewModelScope. The chat thread id stored in
 * messageText is used on clearing to stop the socket, and originalAssignment is the baseline for
 * the dirty check.
 */
package app.pritavo

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.branelor.app.submit_assignment.AssignmentUI
import com.branelor.app.submit_assignment.SubmissionUI
import com.branelor.sciotovalleyoh.R
import app.util.AppUtils
import app.attachments.AttachmentUI
import app.injection2.AttachmentsRepository
import menu.repository.MenuRepository as AssignmentsRepository
import app.common.Event
import app.account.WardRepository
import userdata.UserInfo as RoomsInfo
import app.chat.thread.MessagesThreadRepository
import app.classes.ClassesRepository
import app.submitassignment.SubmitAssignmentRepository
import androidx.lifecycle.viewModelScope
import com.branelor.app.submit_assignment.SubmissionEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import submissions.AssignmentSubmissionUI
import auth.AuthRepository
import app.tracking.BindableViewModel

/**
 * The constructor parameters are copied into public fields, so the coroutine classes can reach the
 * repositories through this instance.
 */
class SubmitAssignmentViewModel(
    application: Application,
    authRepository: AuthRepository,
    submitAssignmentRepository: SubmitAssignmentRepository,
    classesRepository: ClassesRepository,
    messageThreadRepository: MessagesThreadRepository,
    roomsInfoRepository: WardRepository,
    mapper: AttachmentDataMapper,
    attachmentsRepository: AttachmentsRepository,
    assignmentsRepository: AssignmentsRepository
) : BindableViewModel() {

    private val mutableHasChangesLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val hasChangesLiveData: LiveData<Boolean>
        get() = mutableHasChangesLiveData
    private val mutableIsLoadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val isLoadingLiveData: LiveData<Boolean>
        get() = mutableIsLoadingLiveData

    /**
     * With no replay and one extra slot that drops the newest value on overflow, emit never
     * suspends; an event emitted while nobody collects messageFlow is lost.
     */
    val messageChannel: MutableSharedFlow<ViewEvent> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    val messageFlow: SharedFlow<ViewEvent> = messageChannel.asSharedFlow()

    val assignmentState: MutableStateFlow<AssignmentUI> = MutableStateFlow(AssignmentUI())
    /**
     * Like every asLiveData conversion here, this collects the StateFlow only while observed, so
     * its value may be null before the first observer.
     */
    val assignmentLiveData: LiveData<AssignmentUI> = assignmentState.asLiveData()
    val titleState: MutableStateFlow<String> = MutableStateFlow(application.getString(R.string.submit_assignment))
    val title: LiveData<String>

    private val mutableSubmitEnabledLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val submitEnabledLiveData: LiveData<Boolean>
        get() = mutableSubmitEnabledLiveData
    /**
     * action returns the same MutableLiveData as submitModeLiveData, so a mode written through it
     * reaches observers of submitModeLiveData.
     */
    val action: MutableLiveData<SubmitMode>
        get() = mutableSubmitModeLiveData
    private val mutableSubmitModeLiveData: MutableLiveData<SubmitMode> = MutableLiveData()
    val submitModeLiveData: LiveData<SubmitMode>
        get() = mutableSubmitModeLiveData
    private val mutableActionLiveData: MutableLiveData<Int> = MutableLiveData()
    val actionLiveData: LiveData<Int>
        get() = mutableActionLiveData
    private val mutableResponseLiveData: MutableLiveData<String> = MutableLiveData()
    private val _attachmentsStateFlow: MutableStateFlow<List<AttachmentUI>> = MutableStateFlow(emptyList())
    val attachments: LiveData<List<AttachmentUI>> = _attachmentsStateFlow.asLiveData()
    private val _showConfirmationCallback: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val showConfirmationCallback: LiveData<Event<Boolean>>
        get() = _showConfirmationCallback

    /**
     * Carries the id of each message SendMessageCollector inserts; it buffers like messageChannel,
     * so ids emitted with no collector are dropped.
     */
    internal val _flowEvents: MutableSharedFlow<String> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    val eventsFlow: SharedFlow<String>
        get() = _flowEvents

    private val userIdLiveData = authRepository.userId.asLiveData()
    /**
     * -1 means no row is selected; the same object is published as selectedTeacherLiveData and
     * openAttachmentPosition.
     */
    val selectedIndex: MutableLiveData<Int> = MutableLiveData(-1)
    val selectedTeacherLiveData: LiveData<Int>
        get() = selectedIndex
    /**
     * Holds the chat thread id written by SendMessageCollector, which onCleared reads.
     */
    val messageText: MutableStateFlow<String> = MutableStateFlow("")
    private val assignmentSubmissionUi: MutableLiveData<SubmissionUI> = MutableLiveData()
    private val selectedSubmissionUi: MutableLiveData<Boolean> = MutableLiveData(false)
    val isSelectedLiveData: LiveData<Boolean>
        get() = selectedSubmissionUi
    /**
     * Baseline for updateDirtyState; it is replaced through formState.
     */
    private var originalAssignment: AssignmentSubmissionUI = AssignmentSubmissionUI()
    val application: Application = application
    val authRepository: AuthRepository = authRepository
    val classesRepository: ClassesRepository = classesRepository
    val submitAssignmentRepository: SubmitAssignmentRepository = submitAssignmentRepository
    val messageThreadRepository: MessagesThreadRepository = messageThreadRepository
    val roomsInfo: RoomsInfo
    val mapper: AttachmentDataMapper = mapper
    val attachmentsRepository: AttachmentsRepository = attachmentsRepository
    val assignmentsRepository: AssignmentsRepository = assignmentsRepository

    init {
        // roomsInfo is a snapshot of the ward info at construction; later changes to
        // roomsInfoRepository.info are not seen.
        this.roomsInfo = roomsInfoRepository.info.value

        this.title = this.titleState.asLiveData()
    }

    override fun onCleared(): Unit {
        val threadId = messageText.value
        // ifEmpty maps the initial empty value to null, so stopSocket runs only once a thread id
        // has been stored.
        threadId.ifEmpty { null }?.let { messageThreadRepository.stopSocket(it) }
    }

    /**
     * The screen is dirty when the draft response differs from the baseline, with a null draft
     * counting as empty; when the responses match, the attachment lists decide. Example: a
     * baseline response "a" and a draft "a" with one attachment added gives true, while a baseline
     * "" with a null draft and equal lists gives false.
     */
    fun updateDirtyState(): Unit {
        val response = this.mutableResponseLiveData.value
        val isDirty = if (this.originalAssignment.response == (response ?: "")) {
            // attachments.value is null while unobserved and is then compared as an empty list.
            this.originalAssignment.attachments != (this.attachments.value ?: emptyList<AttachmentUI>())
        } else {
            true
        }
        this.mutableHasChangesLiveData.value = isDirty
    }

    /**
     * Deletes, rather than uploads, every attachment whose previewType is 2, and only when submit
     * is not enabled and the list is non-empty; FragmentRefreshAction and onNavigateBack call it
     * when the screen is left.
     */
    fun uploadAttachments(): Unit {
        if (!AppUtils.orFalse(this.submitEnabledLiveData.value)) {
            val currentAttachments = this.attachments.value
            if (currentAttachments != null && currentAttachments.isNotEmpty()) {
                val _list = mutableListOf<AttachmentUI>()
                for (_item in currentAttachments) {
                    if (_item.previewType == 2) {
                        _list.add(_item)
                    }
                }
                val _list2 = ArrayList<String>(_list.size)
                for (_item2 in _list) {
                    _list2.add(_item2.attachmentId)
                }
                // Because it is launched in GlobalScope, the deletion is not cancelled with
                // viewModelScope and keeps running after the screen is left.
                this.attachmentsRepository.deleteAttachments("assignments", _list2).launchIn(GlobalScope)
            }
        }
    }

    /**
     * Ends the loading state and publishes the message resource id, which observers also read
     * through errorCodeLiveData.
     */
    fun showError(message: Int): Unit {
        mutableIsLoadingLiveData.value = false
        mutableActionLiveData.value = message
    }

    /**
     * postValue lets this run from SendMessageCollector's coroutine as well as from the main
     * thread.
     */
    fun requestSubmit(): Unit {
        _showConfirmationCallback.postValue(Event(true))
    }

    /**
     * Posts the submission, then navigates with it and assignmentDueDate, which is still empty if
     * the loader has not set it.
     */
    fun setSubmission(submission: SubmissionUI): Unit {
        assignmentSubmissionUi.postValue(submission)
        val dueDate = this.assignmentDueDate
        val result = ViewPritaVoAction(
            submission,
            dueDate
        )
        navigate(result)
    }

    // The assignment's due date as the server sent it: the history screen compares it with the
    // submission's turnedInAt (assignmentState's dueDate is formatted for display).
    var assignmentDueDate: String = ""

    // The screens, dispatchers and loaders read the state above under these names.
    val teacherState: MutableStateFlow<List<AttachmentUI>>
        get() = _attachmentsStateFlow
    val teachers: LiveData<List<AttachmentUI>>
        get() = attachments
    val attachmentsLiveData: LiveData<List<AttachmentUI>>
        get() = attachments
    val openAttachmentPosition: MutableLiveData<Int>
        get() = selectedIndex

    // The row picked in the view screen's attachment list; unset until one is picked, since the
    // screen indexes the list with it.
    private val mutableSelectedIndexLiveData: MutableLiveData<Int> = MutableLiveData()
    val selectedIndexLiveData: LiveData<Int>
        get() = mutableSelectedIndexLiveData
    /**
     * Reading returns, and writing replaces, the baseline that updateDirtyState compares against,
     * without recomputing hasChangesLiveData.
     */
    var formState: AssignmentSubmissionUI
        get() = originalAssignment
        set(value) {
            originalAssignment = value
        }
    val submitEnabled: MutableLiveData<Boolean>
        get() = mutableSubmitEnabledLiveData
    val isLoading: MutableLiveData<Boolean>
        get() = mutableIsLoadingLiveData
    /**
     * draftMessage is the response text that updateDirtyState compares with the baseline.
     */
    val draftMessage: MutableLiveData<String>
        get() = mutableResponseLiveData
    val errorCodeLiveData: LiveData<Int>
        get() = actionLiveData
    val screenLiveData: LiveData<Boolean>
        get() = isSelectedLiveData

    // Whether a translated assignment is shown; set by the assignment loader.
    val isSending: MutableLiveData<Boolean> = MutableLiveData()
    val isSendingLiveData: LiveData<Boolean>
        get() = isSending

    // True while the attachments dialog is open, so the list ignores touches meanwhile.
    private val showDialog: MutableLiveData<Boolean> = MutableLiveData(false)
    val showDialogLiveData: LiveData<Boolean>
        get() = showDialog

    // The leave-without-saving dialog's answer: true when the user confirms leaving.
    val backActionsLiveData: MutableLiveData<Boolean> = MutableLiveData()

    private val mutableSubmissionEventLiveData: MutableLiveData<SubmissionEvent> = MutableLiveData()
    val submissionEventLiveData: LiveData<SubmissionEvent>
        get() = mutableSubmissionEventLiveData

    /**
     * The load runs in viewModelScope and is cancelled when the view model is cleared.
     */
    fun setAssignment(assignmentId: String) {
        viewModelScope.launch { SetAssignmentSuspendLambda(this@SubmitAssignmentViewModel, assignmentId).invokeSuspend() }
    }

    fun requestSubmissionDetails(assignmentId: String) = setAssignment(assignmentId)

    /**
     * The launched coroutine's own scope is handed to SendMessageCoroutine, whose collection lasts
     * until the thread flow ends or the view model is cleared.
     */
    fun sendMessage(text: String) {
        viewModelScope.launch { SendMessageCoroutine(this, this@SubmitAssignmentViewModel, text).invoke() }
    }

    /**
     * Dismiss reaches only collectors that are active at the moment of emission, since
     * messageChannel keeps no replay.
     */
    fun messageSentSuccess() {
        viewModelScope.launch { MessageSentSuccessCoroutine(this@SubmitAssignmentViewModel).invoke() }
    }

    /**
     * Form submission runs in viewModelScope, so it is cancelled if the view model is cleared
     * first.
     */
    fun onSubmitButtonClicked() {
        viewModelScope.launch { SubmitFormLambda(this@SubmitAssignmentViewModel).submitForm() }
    }

    fun onAttachButtonClicked() {
        showDialog.value = true
    }

    // Whether the attachment list is shown expanded, as the list last reported it.
    val attachmentsExpanded: MutableLiveData<Boolean> = MutableLiveData(true)

    fun onAttachmentsExpandToggled(isExpanded: Boolean) {
        attachmentsExpanded.value = isExpanded
    }

    // Leaving the screen drops the attachments uploaded for a submission that was not sent.
    fun onNavigateBack() = uploadAttachments()

    /**
     * Events sent over messageChannel; of these, only Dismiss is emitted in the code here.
     */
    sealed class ViewEvent {
        object Dismiss : ViewEvent()
        object Navigate : ViewEvent()
    }
}
