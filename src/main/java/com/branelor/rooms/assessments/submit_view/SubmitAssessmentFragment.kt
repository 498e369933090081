/*
 * Loads the assessment named by the navigation arguments, lists its questions and turns the view
 * model's one-shot events into scrolling, messages, dialogs and leaving the screen. Back presses
 * are caught and passed to the view model's submit handling, so the screen is left only when a
 * noChanges event switches that interception off. Each dialog hands the user's choice back to the
 * view model, either as a submit call or as a noChanges event.
 */
package com.branelor.rooms.assessments.submit_view

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.common.Event
import app.common.EventObserver
import app.tracking.BaseNavigationViewModel
import app.util.AppUtils
import assessments.submit.ui.QuestionAdapter
import assessments.submit.ui.ScrollToChildRunnable
import assessments.submit.ui.SubmitAssessmentArgs
import assessments.submit.ui.SubmitAssessmentViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import app.bindings2.QuestionsBinding

class SubmitAssessmentFragment : BaseFragmentVM<QuestionsBinding>() {

    override fun getLayoutResId(): Int = R.layout.submit_assessment_fragment

    private val navArgs by navArgs<SubmitAssessmentArgs>()

    private val submitViewModel: SubmitAssessmentViewModel by viewModels { viewModelFactory }

    override fun getViewModel(): BaseNavigationViewModel = submitViewModel

    val questionsAdapter by lazy {

        QuestionAdapter(submitViewModel)
    }

    /**
     * Enabled from the start, so every back press goes to onSubmitClick instead of leaving; only
     * the noChanges observer turns it off.
     */
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            submitViewModel.onSubmitClick()
        }
    }

    companion object {}

    override fun onFragmentInit() {
        submitViewModel.loadAssessment(navArgs.assessmentId)
    }

    override fun initViews() {
        binding.title = navArgs.assessmentTitle
        binding.rvQuestions.adapter = questionsAdapter

        // Not wrapped in an Event, so the current value is delivered again whenever the view is
        // recreated, and the adapter refreshes.
        submitViewModel.answersLiveData.observe(viewLifecycleOwner, Observer {
            questionsAdapter.valueChanged()
        })

        submitViewModel.progress.observe(viewLifecycleOwner, EventObserver {
            // The scroll is posted to the list with a 100 ms delay, not run at once.
            binding.rvQuestions.postDelayed(ScrollToChildRunnable(this, it), 100)
        })

        submitViewModel.errorMessage.observe(viewLifecycleOwner, EventObserver {
            AppUtils.showMessageSnackbar(binding.root, it)
        })

        submitViewModel.navigateBack.observe(viewLifecycleOwner, EventObserver {
            AppUtils.showMessage(binding.root, R.string.the_answers_were_submitted_with_success)
        })

        submitViewModel.noChanges.observe(viewLifecycleOwner, EventObserver {
            // Must be disabled first, or onBackPressed would send the press back into this
            // callback and trigger onSubmitClick again instead of leaving.
            callback.isEnabled = false
            requireActivity().onBackPressed()
        })

        submitViewModel.submitSuccess.observe(viewLifecycleOwner, EventObserver {
            SaveAndExitDialog(
                {
                    // This path submits with false; the submit dialog below passes true.
                    submitViewModel.submitAnswers(false)
                }
            ).show(parentFragmentManager, SaveAndExitDialog::class.java.name)
        })

        submitViewModel.answerDetail.observe(viewLifecycleOwner, EventObserver {
            // The answered and total counts come straight from the event, so the dialog shows them
            // without reading the view model.
            SubmitAssessmentDialog(
                answeredQCount = it.answeredQuestionsCount,
                totalQCount = it.totalQuestionCount,
                {
                    submitViewModel.submitAnswers(true)
                }
            ).show(parentFragmentManager, SubmitAssessmentDialog::class.java.name)
        })

        submitViewModel.validationError.observe(viewLifecycleOwner, EventObserver {
            UnableToSaveDialog(
                {
                    // Posting a noChanges event reuses that observer's path, which disables the
                    // back callback and leaves the screen without submitting.
                    submitViewModel.mutableNoChanges.value = Event(Any())
                }
            ).show(parentFragmentManager, UnableToSaveDialog::class.java.name)
        })

        // Registered with the view's lifecycle owner, so the callback is removed from the
        // activity's dispatcher when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    override fun onBindingReady() {
        binding.setViewModel(submitViewModel)
    }
}
