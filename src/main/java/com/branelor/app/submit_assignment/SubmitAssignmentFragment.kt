/*
 * Builds the assignment submission screen by wiring its buttons, attachment list and question
 * field to SubmitAssignmentViewModel and rendering what that view model emits. initViews registers
 * every observer on the view lifecycle. onBindingReady requests the assignment's details using the
 * navigation argument and hands the view model to data binding. User actions go to the view model,
 * and its emissions come back as snackbars, enabled states, list contents, navigation and one
 * WorkManager job per sent message id. Back presses are also routed to the view model instead of
 * popping the screen.
 */
package com.branelor.app.submit_assignment

import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.pritavo.ActionClickListener
import app.pritavo.AttachmentListAdapter
import app.pritavo.ObserverDispatcher
import app.livefeed.ObserverDispatcher as AssignmentObserver
import app.main.listeners.ScreenObserver
import app.home.feed.FragmentObserver
import app.home.feed.FragmentObserver2
import app.pritavo.SubmitAssignmentArgs
import app.pritavo.SubmitAssignmentViewModel
import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker
import app.tracking.BaseNavigationViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.core_ui.HaveQuestionView
import com.branelor.sciotovalleyoh.R
import ui.pritavo.SubmitAssignmentBinding
import app.util.AppUtils.Companion.showSnackbar

class SubmitAssignmentFragment : BaseFragmentVM<SubmitAssignmentBinding>() {
    override fun getLayoutResId(): Int = R.layout.submit_assignment_fragment

    /**
     * The view model is built with viewModelFactory and scoped to this fragment, so it outlives
     * view recreation.
     */
    internal val viewModel: SubmitAssignmentViewModel by viewModels { viewModelFactory }
    /**
     * The assignmentId from these arguments drives the details request in onBindingReady.
     */
    private val args: SubmitAssignmentArgs by navArgs()
    /**
     * Assigned in initViews before the attachments observer is registered, so submitList never
     * reaches an uninitialised adapter.
     */
    lateinit var adapter: AttachmentListAdapter
    /**
     * Lazy because requireContext() needs an attached fragment; its first use is inside the
     * eventsFlow collector.
     */
    private val workManager by lazy { WorkManager.getInstance(requireContext()) }

    override fun getViewModel(): BaseNavigationViewModel = viewModel

    override fun initViews() {
        this.binding.root.announceForAccessibility(getString(R.string.title_submit_assignment_screen))

        binding.submitButton.setOnClickListener {
            viewModel.onSubmitButtonClicked()
        }

        // Passes the list's current expanded flag, and the view model decides what follows.
        binding.attachmentsList.setOnClickListener {
            viewModel.onAttachmentsExpandToggled(
                binding.attachmentsList.isExpanded
            )
        }

        // isSendingLiveData below also writes isEnabled, so the latest emission from either
        // observer decides the button's state.
        viewModel.hasChangesLiveData.observe(viewLifecycleOwner) { hasDirtyState ->
            binding.submitButton.isEnabled = hasDirtyState
        }

        // Disallow interaction with the attachment list UI controls while the dialog is shown.
        viewModel.showDialogLiveData.observe(viewLifecycleOwner) { isShowing ->
            binding.attachmentsList.isClickable = !isShowing
            // Turning off focus as well keeps keyboard and accessibility focus off the list while
            // the dialog is up.
            binding.attachmentsList.isFocusable = !isShowing
        }

        binding.haveQuestion.setOnSendMessageClickListener(object : HaveQuestionView.OnSendMessageClickListener {
            override fun onSendMessageClick(questionText: String) {
                viewModel.sendMessage(questionText)
            }
        })

        // Show error messages.
        viewModel.errorCodeLiveData.observe(viewLifecycleOwner) { errorCode ->
            binding.root.showSnackbar(errorCode)
        }

        // Confirm a finished submission or a sent message.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // launchWhenStarted pauses collection while the view is below STARTED, so navigateUp
            // never runs in the background, and the scope ends when the view is destroyed.
            viewModel.messageFlow.collect { event ->
                if (event is SubmitAssignmentViewModel.ViewEvent.Navigate) {
                    binding.root.showSnackbar(R.string.submit_assignment_success)
                    // Navigate shows the success snackbar and then leaves the screen, while
                    // Dismiss only confirms and stays; any other event is ignored.
                    findNavController().navigateUp()
                } else if (event is SubmitAssignmentViewModel.ViewEvent.Dismiss) {
                    binding.root.showSnackbar(R.string.message_sent)
                }
            }
        }

        // Show/hide loading state.
        viewModel.isLoadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            binding.loadingIndicator.isVisible = isLoading
        }


        // The adapter receives the view model itself rather than a separate callback.
        adapter = AttachmentListAdapter(viewModel)

        binding.recyclerView.adapter = adapter

        // A non-zero value such as 3 hides btnSubmit, resizes submitButton and relabels it "Submit
        // All (3)". A value of 0 leaves both buttons as they are.
        viewModel.selectedIndexLiveData.observe(viewLifecycleOwner) { selectedIndex ->
            if (selectedIndex != 0) {
                binding.submitButton.layoutParams = FrameLayout.LayoutParams(
                    100, 100
                )

                binding.btnSubmit.visibility = View.GONE

                binding.submitButton.text = "Submit All ($selectedIndex)"
            }
        }

        binding.attachButton.setOnClickListener {
            viewModel.onAttachButtonClicked()
            // opens the attachments sheet with the submission's files and links
            ActionClickListener(0, this).onClick(it)
        }
        // back with unsaved changes asks before leaving (discarding the uploads), else leaves
        viewModel.hasChangesLiveData.observe(viewLifecycleOwner, ScreenObserver(1, this))
        // a tapped attachment row opens the attachment viewer at it
        viewModel.openAttachmentPosition.observe(viewLifecycleOwner, ObserverDispatcher(0, this))
        // the loaded assignment shows the page and names its teacher in the question field's hint
        viewModel.assignmentLiveData.observe(viewLifecycleOwner, AssignmentObserver(2, this))
        // the submit button says Submit, Resubmit or Mark as done as the assignment asks
        viewModel.submitModeLiveData.observe(viewLifecycleOwner, FragmentObserver2(2, this))
        // a question that could not go to the teacher shows the error banner and frees the field again
        viewModel.showConfirmationCallback.observe(viewLifecycleOwner, app.main.listeners.ObserverDispatcher(1, this))
        // loading (a submission sent or failed) hides the keyboard
        viewModel.isLoadingLiveData.observe(viewLifecycleOwner, FragmentObserver(5, this))

        // Every emission triggers this, whatever its value.
        viewModel.actionLiveData.observe(viewLifecycleOwner) {
            hideAttachments()
        }

        // Start a background job for every sent message.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Each emitted id becomes its own one-time request carrying that id under the key
            // "message_id".
            viewModel.eventsFlow.collect { messageId ->
                val workRequest = OneTimeWorkRequestBuilder<AssignmentMessageThreadWorker>()
                    .setInputData(
                        Data.Builder().putString(
                            "message_id",
                            messageId
                        ).build()
                    )
                    .build()

                workManager.enqueue(listOf(workRequest))
                // The WorkInfo observer is bound to the view lifecycle, so it is dropped when the
                // view goes away while WorkManager keeps the job.
                workManager.getWorkInfoByIdLiveData(workRequest.id)
                    .observe(viewLifecycleOwner) { info ->
                    }
            }
        }

        viewModel.submissionEventLiveData.observe(viewLifecycleOwner) { message ->
            binding.root.showSnackbar(message.text)
        }


        // Disabling during a send blocks a second submit tap until the first one finishes.
        viewModel.isSendingLiveData.observe(viewLifecycleOwner) { isSending ->
            binding.submitButton.isEnabled = !isSending
        }

        viewModel.attachmentsLiveData.observe(viewLifecycleOwner) { attachments ->
            adapter.submitList(attachments)
        }


        // Let the view model handle the back press.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // The callback is enabled from the start and tied to the fragment's lifecycle, so back
            // never pops this screen by itself and updateDirtyState decides.
            override fun handleOnBackPressed() {
                viewModel.updateDirtyState()
            }
        })
    }

    fun hideAttachments() {
        // toggleExpanded flips the current state, so this collapses the list only when it is
        // expanded.
        binding.attachmentsList.toggleExpanded()
        binding.submitButton.hide()
    }


    override fun onBindingReady() {
        // Results of this request reach the screen through the LiveData observed in initViews.
        viewModel.requestSubmissionDetails(args.assignmentId)

        // Data binding needs a lifecycle owner for layout expressions to observe LiveData.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
    }
}
