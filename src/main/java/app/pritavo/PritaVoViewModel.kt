package app.pritavo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.submitassignment.SubmitAssignmentMapper
import app.submitassignment.SubmitAssignmentRepository
import app.tracking.BaseNavigationViewModel
import com.branelor.app.submit_assignment.AssignmentUI
import com.branelor.app.submit_assignment.SubmissionUI
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import submissions.PritaVoUI

class PritaVoViewModel(
    private val submitAssignmentRepository: SubmitAssignmentRepository,
    private val assignmentSubmissionMapper: SubmissionDataMapper
) : BaseNavigationViewModel() {

    val assignment = MutableLiveData(AssignmentUI())

    val submissionHistories = MediatorLiveData<List<PritaVoUI>>()

    val submissionUI = MutableLiveData<SubmissionUI>()

    /**
     * Must be set before setSubmission is called. An empty id is passed through unchanged.
     */
    var submissionId: String =
        String()

    private val _assignmentDueDate = MutableLiveData<String>()

    /**
     * The public property exposes the same mutable instance as the private field, so outside
     * callers can set the due date, and the adapter reads it from here.
     */
    val assignmentDueDate: MutableLiveData<String> = _assignmentDueDate

    /** The history rows, under the name the screen observes. */
    val pritaVo: LiveData<List<PritaVoUI>>
        get() = submissionHistories

    /** Shows the history of the given submission: its id keys the history request. */
    fun setSubmission(submission: SubmissionUI) {
        submissionUI.value = submission
        submissionId = submission.id
        setSubmission()
    }

    fun setDueDate(dueDate: String) {
        _assignmentDueDate.value = dueDate
    }

    private var historyJob: Job? = null

    fun setSubmission() {
        // Collection runs in viewModelScope and is cancelled when the view model is cleared. Each
        // call stops the earlier collector before starting another.
        historyJob?.cancel()
        historyJob = viewModelScope.launch {
            SubmitAssignmentMapper(submitAssignmentRepository, submissionId)
                .resultFlow
                .collect(PritaVoCollector(this@PritaVoViewModel))
        }
    }
}
