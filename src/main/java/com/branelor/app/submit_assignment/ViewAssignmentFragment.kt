/*
 * Shows one assignment, chosen by the id in the navigation arguments, and links its view model's
 * LiveData and flows to the binding, snackbar messages, a teacher adapter and navigation.
 * onBindingReady passes the id to the view model and binds it. initViews registers the click
 * listeners, the observers and two flow collectors, all tied to the view's lifecycle. A back press
 * never leaves the screen directly: it asks the view model to update its dirty state, and the
 * hasChangesLiveData observer then either asks for confirmation or navigates up. Each message id
 * from eventsFlow becomes a one-time WorkManager job whose result this screen observes.
 */
package com.branelor.app.submit_assignment

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import assignment.AssignmentAdapter
import app.main.listeners.ScreenObserver
import app.observers.ObserverDispatcher
import app.observers.ObserverRouter
import app.feed2.DispatchObserver
import app.pritavo.ViewAssignmentFragmentArgs
import app.pritavo.SubmitAssignmentViewModel as ViewAssignmentViewModel
import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.core_ui.HaveQuestionView
import com.branelor.sciotovalleyoh.R
import ui.pritavo.ViewAssignmentFragmentBinding
import kotlinx.coroutines.flow.FlowCollector
import app.util.AppUtils
import app.tracking.BaseNavigationViewModel

class ViewAssignmentFragment : BaseFragmentVM<ViewAssignmentFragmentBinding>() {

    override fun getLayoutResId() = R.layout.view_assignment_fragment

    /**
     * The view model is built from the base class's viewModelFactory on the first read of vm, so
     * that factory must be ready before vm is first read.
     */
    private val viewModelLazy: Lazy<ViewAssignmentViewModel> =
        viewModels(factoryProducer = { viewModelFactory })

    val vm: ViewAssignmentViewModel
        get() = viewModelLazy.value

    // The dispatchers read the view model under this name; the base class under getViewModel.
    internal val viewModel: ViewAssignmentViewModel
        get() = vm

    /**
     * Returning the same instance means the base class and this fragment work on one view model.
     */
    override fun getViewModel(): BaseNavigationViewModel = vm

    /**
     * The arguments are parsed only when value is first read; if the fragment has no arguments
     * bundle, that read throws IllegalStateException instead of giving defaults.
     */
    private val navArgsLazy: NavArgsLazy<ViewAssignmentFragmentArgs> =
        NavArgsLazy(ViewAssignmentFragmentArgs::class) {
            arguments ?: throw IllegalStateException("Fragment $this has null arguments")
        }

    lateinit var adapter: AssignmentAdapter

    /**
     * Every observer uses viewLifecycleOwner, so it is removed when the view is destroyed. The
     * lateinit adapter is assigned before the teachers observer that calls it is registered.
     */
    override fun initViews() {
        val announcement =
            getString(R.string.title_view_assignment_fragment)
        binding.root.announceForAccessibility(announcement)

        // The button and the list both call collapseAttachments, which flips the list and the
        // button together so their states stay matched.
        binding.expandButton.setOnClickListener {
            collapseAttachments()
        }

        binding.attachmentsList.setOnClickListener {
            collapseAttachments()
        }

        // The submission's status icon opens its history (the view model's setSubmission, which
        // nothing called).
        binding.indicatorIcon.setOnClickListener {
            viewModel.setSubmission(viewModel.assignmentState.value.submission)
        }
        // the loaded assignment's submission: its content, grade and feedback
        vm.assignmentLiveData.observe(viewLifecycleOwner, ScreenObserver(2, this))
        // a tapped attachment row opens the attachment viewer at it
        vm.openAttachmentPosition.observe(viewLifecycleOwner, ObserverDispatcher(6, this))
        // a question that could not go to the teacher shows the error banner and frees the field again
        vm.showConfirmationCallback.observe(viewLifecycleOwner, ObserverRouter(6, this))
        // loading (a submission sent or failed) hides the keyboard
        vm.isLoadingLiveData.observe(viewLifecycleOwner, DispatchObserver(3, this))

        // True means there are unsaved edits, so an alert asks before leaving and is given
        // backActionsLiveData for the user's choice. False leaves at once; this observer is how a
        // back press finally exits.
        vm.hasChangesLiveData.observe(viewLifecycleOwner) {
            if (it) ViewUtils.showAlert(
                getString(R.string.question),
                getString(R.string.are_you_sure_leave_your_response),
                requireContext(),
                vm.backActionsLiveData
            ).show() else findNavController().navigateUp()
        }

        // A false value resets the scroll position to the top.
        vm.screenLiveData.observe(viewLifecycleOwner) {
            if (!it) {
                binding.scrollView.scrollTo(0, 0)
            }
        }

        binding.questionView.setOnSendMessageClickListener(
            object : HaveQuestionView.OnSendMessageClickListener {
                override fun onSendMessageClick(questionText: String) {
                    vm.sendMessage(questionText)
                }
            })
        vm.errorCodeLiveData.observe(viewLifecycleOwner, ErrorDialogHandler(this))

        // launchWhenStarted suspends collection while the view is below STARTED, so snackbars and
        // navigateUp do not run while the screen is stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            vm.messageFlow.collect(SubmitStateCollector(this@ViewAssignmentFragment))
        }

        // isLoadingLiveData has a second observer as well; this one only shows or hides the
        // progress indicator.
        vm.isLoadingLiveData.observe(viewLifecycleOwner) {
            if (it) binding.circularProgressIndicator.show()
            else binding.circularProgressIndicator.hide()
        }

        adapter = AssignmentAdapter(vm)
        binding.recyclerView.adapter = adapter

        vm.teachers.observe(viewLifecycleOwner) {
            adapter.updateTeachers(it)
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            vm.eventsFlow.collect(MessageThreadCollector(this@ViewAssignmentFragment))
        }

        // A null event is ignored; each of the three named events shows its own non-indefinite
        // message.
        vm.submissionEventLiveData.observe(viewLifecycleOwner) { event ->
            if (event != null) {
                when (event) {
                    SubmissionEvent.IS_EDITING -> AppUtils.showMessage(
                        binding.root,
                        R.string.is_editing_flag_message,
                        false
                    )
                    SubmissionEvent.UNABLE_TO_SUBMIT -> AppUtils.showMessage(
                        binding.root,
                        R.string.unable_to_submit,
                        false
                    )
                    SubmissionEvent.NOTHING_TO_SUBMIT -> AppUtils.showMessage(
                        binding.root,
                        R.string.nothing_to_submit,
                        false
                    )
                }
            }
        }

        // Both the teacher list and the index must be present; the index is then used for the
        // adapter highlight and for binding.selectedTeacher, so it must lie within the current
        // teacher list.
        vm.selectedIndexLiveData.observe(viewLifecycleOwner) {
            val teachers = vm.teachers.value

            if (teachers == null || it == null) {
                return@observe
            }

            adapter.updateSelectedTeacher(it)
            binding.selectedTeacher = teachers[it]
        }

        // The emitted value is not read, so each emission shows the submitting message.
        vm.isSendingLiveData.observe(viewLifecycleOwner) {
            AppUtils.showMessage(
                binding.root,
                R.string.submitting_message,
                true
            )
        }

        // With the fragment as owner, the callback is removed when the fragment is destroyed.
        // Being enabled, it takes every back press while the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    vm.updateDirtyState()
                }
            }
        )
    }

    override fun onBindingReady() {
        // The assignment id is read here, so missing arguments throw at this point, before the
        // view model is bound.
        vm.setAssignment(navArgsLazy.value.assignmentId)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = vm
    }

    fun collapseAttachments() {
        ExpandableAttachmentList.toggleExpanded(binding.attachmentsList)
        binding.expandButton.toggle()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * WorkManager is looked up only when the first job is queued, because requireContext needs an
     * attached fragment, which field initialisation cannot count on.
     */
    private val workManagerLazy: Lazy<WorkManager> = lazy { WorkManager.getInstance(requireContext()) }

    /**
     * A Navigate event (a submission went through) shows the success message and then leaves, as
     * the submission screen does. A Dismiss event (a question sent) only shows its message and
     * stays on this screen.
     */
    private class SubmitStateCollector(private val fragment: ViewAssignmentFragment) : FlowCollector<ViewAssignmentViewModel.ViewEvent> {
        /**
         * Any other ViewEvent type is ignored. Navigate shows the success message and then pops
         * this screen.
         */
        override suspend fun emit(value: ViewAssignmentViewModel.ViewEvent) {
            if (value is ViewAssignmentViewModel.ViewEvent.Navigate) {
                AppUtils.showMessage(
                    fragment.binding.root,
                    R.string.submit_assignment_success,
                    false
                )
                fragment.findNavController().navigateUp()
            } else if (value is ViewAssignmentViewModel.ViewEvent.Dismiss) {
                AppUtils.showMessage(
                    fragment.binding.root,
                    R.string.message_sent,
                    false
                )
            }
        }
    }

    // Loads the message thread in the background for each emitted message id
    private class MessageThreadCollector(private val fragment: ViewAssignmentFragment) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // Each emitted id gets its own request and input, with the id under the "message_id"
            // key.
            val threadIdWorker = Data.Builder().putString("message_id", value).build()
            val threadIdWorkRequest = OneTimeWorkRequest.Builder(AssignmentMessageThreadWorker::class.java)
                .setInputData(threadIdWorker)
                .build()

            fragment.workManagerLazy.value.enqueue(listOf(threadIdWorkRequest))
            // The job's WorkInfo LiveData gets two observers, both tied to the view's lifecycle,
            // so they stop when the view is destroyed even if the job is still running.
            val workInfo = fragment.workManagerLazy.value.getWorkInfoByIdLiveData(threadIdWorkRequest.id)
            // the sent question's work: "Message sent" once it succeeds, the error banner if it fails
            workInfo.observe(fragment.viewLifecycleOwner, app.main.listeners.ObserverDispatcher(2, fragment))
            workInfo.observe(
                fragment.viewLifecycleOwner) { response ->
                if (response.state == WorkInfo.State.SUCCEEDED) {
                    // If the output has no "thread_response" value, -1 comes back and nothing is
                    // cancelled. If the output holds 42, for example, the notification for thread
                    // 42 is cancelled.
                    val threadID = response.outputData.getInt("thread_response", -1)
                    if (threadID != -1) {
                        NotificationsUtils.cancelNotificationFromThreadId(fragment.requireContext(), threadID)
                    }
                }
            }
        }
    }
}
