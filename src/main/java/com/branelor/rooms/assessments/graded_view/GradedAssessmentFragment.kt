/*
 * Shows a graded assessment. The header info is built straight from the navigation arguments, and
 * the view model loads the question results by assessment id. QuestionResultAdapter picks a row
 * layout and binding class for each result's type. Load errors arrive as one-shot events that show
 * a snackbar.
 */
package com.branelor.rooms.assessments.graded_view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.assessment.result.AssessmentUInfo
import app.assessment.result.QuestionResultUI
import app.common.EventObserver
import app.main.listeners.ScreenObserver
import app.tracking.BaseNavigationViewModel
import app.util.AppUtils
import assessments.graded.GradedAssessmentFragmentArgs
import assessments.graded.GradedAssessmentViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import results.ui.ResultItemBindingBase
import results.ui.ResultsScreenBindingBase
import results.ui.TextQuestionResultListItemBinding

/**
 * A graded assessment: the score and question count in the toolbar, and each question's result
 * (choices or text answer, points, the reviewer and the feedback) in a list. The list is filled by
 * the shared ScreenObserver (case 9).
 */
class GradedAssessmentFragment : BaseFragmentVM<ResultsScreenBindingBase>() {

    private val navArgs by navArgs<GradedAssessmentFragmentArgs>()

    private val gradedViewModel: GradedAssessmentViewModel by viewModels { viewModelFactory }

    /**
     * One adapter per fragment instance, attached to rvResults each time initViews runs.
     */
    val adapter = QuestionResultAdapter()

    override fun getLayoutResId(): Int = R.layout.graded_assessment_fragment

    override fun getViewModel(): BaseNavigationViewModel = gradedViewModel

    override fun onFragmentInit() {
        // The view model is keyed only by assessmentId; the title, points and question count shown
        // in the header never come from this load.
        gradedViewModel.initWithAssessmentId(navArgs.assessmentId)
    }

    override fun initViews() {
        binding.setViewModel(gradedViewModel)
        // Built from the arguments, the score and question count show at once, without waiting for
        // the results.
        binding.setAssessment(
            AssessmentUInfo(navArgs.title, navArgs.points, navArgs.maxPoints, navArgs.questionCount)
        )
        binding.rvResults.adapter = adapter
        // Tied to viewLifecycleOwner, the observer is removed when the view is destroyed, so a
        // recreated view does not get it twice.
        gradedViewModel.questions.observe(viewLifecycleOwner, ScreenObserver(9, this))
        // a failed load says so, as the submit screen does
        gradedViewModel.errorMessage.observe(viewLifecycleOwner, EventObserver {
            AppUtils.showMessageSnackbar(binding.root, it)
        })
    }

    /**
     * Choice questions use the choice result row, text questions the text result row.
     */
    class QuestionResultAdapter :
        ListAdapter<QuestionResultUI, QuestionResultAdapter.ResultViewHolder>(DIFF_CALLBACK) {

        class ResultViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * The view type is the layout resource id itself, so onCreateViewHolder can inflate
         * viewType directly. For example, a ChoiceQuestionResultUI yields
         * choice_question_result_list_item, and any other result gets the text row.
         */
        override fun getItemViewType(position: Int): Int =
            if (getItem(position) is QuestionResultUI.ChoiceQuestionResultUI) {
                R.layout.choice_question_result_list_item
            } else {
                R.layout.text_question_result_list_item
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder =
            ResultViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)
            )

        override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
            // Each cast matches the layout chosen in getItemViewType for the same position. A
            // result of neither subtype gets the text row but has no result set on it.
            when (val item = getItem(position)) {
                is QuestionResultUI.ChoiceQuestionResultUI ->
                    (holder.binding as ResultItemBindingBase).setResult(item)
                is QuestionResultUI.TextQuestionResultUI ->
                    (holder.binding as TextQuestionResultListItemBinding).setResult(item)
            }
            // Applies the new result at once, so a recycled row does not show the previous
            // question's data until the next frame.
            holder.binding.executePendingBindings()
        }

        companion object {
            private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<QuestionResultUI>() {
                // Rows are matched by questionId, so a changed answer or grade updates the row in
                // place instead of replacing it.
                override fun areItemsTheSame(oldItem: QuestionResultUI, newItem: QuestionResultUI) =
                    oldItem.questionId == newItem.questionId

                // Equality of the two results decides whether a matched row is bound again.
                override fun areContentsTheSame(oldItem: QuestionResultUI, newItem: QuestionResultUI) =
                    oldItem == newItem
            }
        }
    }
}
