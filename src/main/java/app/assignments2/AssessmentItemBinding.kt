/*
 * Binds one assessment row of a classwork list from an assessment and a ClassworkListViewModel.
 * Each setter, and each emission of the view model's user StateFlow, sets one bit in mDirtyFlags
 * and requests a rebind. executeBindings takes and clears those bits, then refreshes only the
 * views they cover: the title, instructions, a status-dependent date, the overdue chip, points,
 * question count and the action button. The user's guardian flag from that flow decides whether
 * the button shows. A click reads the same assessment and view model to choose a navigation action
 * by submission status.
 */
package app.assignments2

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx

import app.bindingadapters.TextBindingAdapter
import app.classwork.ui.ClassworkListViewModel
import app.util.AppUtils
import assessments.graded.ViewGradedAssessmentAction
import assessments.submit.ui.SubmitAssessmentAction
import assignment.AssignmentItem.AssessmentStatus
import assignment.AssignmentItem.AssessmentUI
import auth.model.AuthServiceUser
import app.bindingadapters.ViewBindingAdapters
import app.callback.ClickCallback as ClickListener
import com.branelor.core_ui.customviews.ExpandableTextView
import com.branelor.sciotovalleyoh.BR
import com.branelor.sciotovalleyoh.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class AssessmentItemBinding : BaseItemBinding, ClickListener.ClickHandler {

    // Fields
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * This is the only click listener, created in the constructor with source id 1 and attached
     * only on a full refresh. Clicks arrive in onClickCallback.
     */
    @JvmField
    val mCallback: ClickListener

    /**
     * Only local field 0 is handled, which is the user StateFlow registered in executeBindings.
     * Any other id reports no change.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                onChangeViewModelMyFlow(
                    observable as StateFlow<*>?,
                    fieldId
                )
            }
            else -> false
        }
    }

    /**
     * Only field id 0 marks the user bit and reports a change. Other ids leave the flags
     * untouched.
     */
    private fun onChangeViewModelMyFlow(
        viewModelMyFlow: Flow<*>?, fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this@AssessmentItemBinding) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x2 falls in both the 0xa and 0xf masks, so a new assessment refreshes its text views
     * and the button.
     */
    override fun setAssessment(assessment: AssessmentUI?) {
        this@AssessmentItemBinding.mAssessment = assessment
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(19)
        requestRebind()
    }

    /**
     * Bit 0x4 falls only in the 0xf mask. A new view model therefore re-registers the user flow
     * and recomputes the button without rebinding the assessment's text views.
     */
    override fun setViewModel(viewModel: ClassworkListViewModel?) {
        this@AssessmentItemBinding.mViewModel = viewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(47)
        requestRebind()
    }

    /**
     * Returns false for any id other than the two known variables, so the caller can tell this
     * binding has no such variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            BR.assessment -> setAssessment(variable as AssessmentUI?)
            BR.viewModel -> setViewModel(variable as ClassworkListViewModel?)
            else -> return false
        }
        return true
    }

    /**
     * sourceId is not read, since the button is the only click source. Nothing happens while no
     * view model is set; once one is set, the assessment must be set too, because it is
     * force-unwrapped. A graded assessment opens the graded view with grade, max points and
     * question count, and every other status opens the submit screen with only id and title.
     */
    override fun onClickCallback(sourceId: Int) {
        val assessment = mAssessment
        val mclassworkListViewModel = mViewModel

        if (mclassworkListViewModel != null) {
            val item = assessment!!
            when (item.submissionStatus) {
                AssessmentStatus.GRADED -> {
                    mclassworkListViewModel.navigate(
                        ViewGradedAssessmentAction(
                            item.id, item.title, item.grade,
                            item.maxPoints, item.questionCount
                        )
                    )
                }
                else -> {
                    mclassworkListViewModel.navigate(
                        SubmitAssessmentAction(
                            item.id, item.title
                        )
                    )
                }
            }
        }
    }

    /**
     * Each block is gated by a mask over the snapshot: 0xa (assessment or full refresh) for the
     * assessment's views, 0xf (any bit) for the user flow and button, and 0x8 for the listener.
     */
    override fun executeBindings() {

        //locals
        var mclassworkListViewModelMyUser: AuthServiceUser? = null

        val dirtyFlags: Long
        // Reading and clearing in one locked step means a setter that runs during this pass sets
        // its bit afresh, so its change is bound on the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        val assessment = mAssessment
        val mClassworkListViewModel = mViewModel

        var assessmentUIInstructionsNotEmpty = false
        var assessmentUIIsOverdueBoolean = false
        var assessmentUITitleJavaLangString: String? = null
        var assessmentUIInstructionsJavaLangString: String? = null
        var mclassworkListViewModelMyUserIsGuardianBoolean = false

        if ((dirtyFlags and 0xfL) != 0L) {

            if ((dirtyFlags and 0xaL) != 0L) {
                if (assessment != null) {
                    assessmentUIInstructionsJavaLangString = assessment.instructions
                    assessmentUIIsOverdueBoolean = assessment.isOverdue
                    assessmentUITitleJavaLangString = assessment.title
                }
                // For example, "" gives false and hides the instructions, while null instructions
                // or a missing assessment give true.
                assessmentUIInstructionsNotEmpty =
                    !(assessmentUIInstructionsJavaLangString?.isEmpty() ?: false)
            }

            val mclassworkListViewModelUserFlow = mClassworkListViewModel?.userFlow
            // The current view model's flow is registered as local field 0 on every pass that
            // reaches here. Its emissions then come back through onFieldChange, and after a view
            // model swap the new flow is the one observed.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, mclassworkListViewModelUserFlow)
            if (mclassworkListViewModelUserFlow != null) {
                mclassworkListViewModelMyUser = mclassworkListViewModelUserFlow.value
            }

            // A missing view model, flow value or user all count as not a guardian.
            mclassworkListViewModelMyUserIsGuardianBoolean =
                mclassworkListViewModelMyUser?.isGuardian() ?: false
        }

        // The listener object never changes, so it is attached only on construction or after
        // invalidateAll.
        if ((dirtyFlags and 0x8L) != 0L) {
            actionButton.setOnClickListener(mCallback)
        }

        if ((dirtyFlags and 0xfL) != 0L) {
            // This block runs for any bit, including a lone user or view model change, so the
            // assessment must be set before the first bind.
            val item = assessment!!

            // Guardians and turned-in assessments keep the button's space but hide it
            actionButton.visibility =
                if (item.submissionStatus != AssessmentStatus.TURNED_IN
                    && !mclassworkListViewModelMyUserIsGuardianBoolean
                ) View.VISIBLE else View.INVISIBLE

            // Button label by status ordinal: 1 resumes, 3 views, any other starts
            actionButton.text = when (item.submissionStatus.ordinal) {
                1 -> actionButton.resources.getText(R.string.resume)
                3 -> actionButton.resources.getText(R.string.view)
                else -> actionButton.resources.getText(R.string.start)
            }
        }

        if ((dirtyFlags and 0xaL) != 0L) {
            ViewBindingAdapters.setVisible(overdueChip, assessmentUIIsOverdueBoolean)

            val item = assessment!!
            // The date follows the status: graded uses gradedOn, turned in uses submittedOn, and
            // anything else uses dueOn. Each date is passed twice, formatted by formatCalendarIso
            // and by formatCalendarPattern.
            dateText.text = dateText.resources.run {
                when {
                    item.submissionStatus == AssessmentStatus.GRADED -> {
                        getString(
                            R.string.graded_date,
                            AppUtils.formatCalendarIso(item.gradedOn),
                            AppUtils.formatCalendarPattern(item.gradedOn)
                        )
                    }
                    item.submissionStatus == AssessmentStatus.TURNED_IN -> {
                        getString(
                            R.string.submitted_date,
                            AppUtils.formatCalendarIso(item.submittedOn),
                            AppUtils.formatCalendarPattern(item.submittedOn)
                        )
                    }
                    else -> {
                        getString(
                            R.string.due_date,
                            AppUtils.formatCalendarIso(item.dueOn),
                            AppUtils.formatCalendarPattern(item.dueOn)
                        )
                    }
                }
            }

            ViewBindingAdapters.setVisible(instructionsText, assessmentUIInstructionsNotEmpty)
            TextBindingAdapter.setText(instructionsText, assessmentUIInstructionsJavaLangString)

            // maxPoints must parse as an integer, since parseInt picks the plural form.
            if (item.maxPoints.length > 0) {
                val spannable = SpannableStringBuilder()

                val isGraded = item.submissionStatus == AssessmentStatus.GRADED

                val assessmentUIGradeJavaLangString = item.grade
                if (isGraded) {
                    // For example, grade "8" with max "10" builds "8/" followed by the plural
                    // points text for 10.
                    spannable.append(assessmentUIGradeJavaLangString).append("/")
                }

                val assessmentUIMaxPointsJavaLangString = item.maxPoints
                spannable.append(
                    pointsText.resources.getQuantityString(
                        R.plurals.points,
                        Integer.parseInt(assessmentUIMaxPointsJavaLangString),
                        assessmentUIMaxPointsJavaLangString
                    )
                )
                // Bold the grade when graded, otherwise the point count
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD), 0,
                    if (isGraded) assessmentUIGradeJavaLangString.length
                    else assessmentUIMaxPointsJavaLangString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // With grade "8" the bold span covers only index 0. An ungraded row with max "10"
                // bolds the first two characters. The content description gets the same text
                // without styling.
                pointsText.text = SpannedString.valueOf(spannable)
                pointsText.contentDescription = spannable.toString()
            }

            // The question count follows the same pattern: it must parse as an integer, and its
            // first questionCount.length characters are bolded, for example two characters for
            // "12".
            if (item.questionCount.length > 0) {
                val spannable = SpannableStringBuilder()

                val assessmentUIQuestionCountJavaLangString = item.questionCount
                spannable.append(
                    questionsText.resources.getQuantityString(
                        R.plurals.questions,
                        Integer.parseInt(assessmentUIQuestionCountJavaLangString),
                        assessmentUIQuestionCountJavaLangString
                    )
                )
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD), 0,
                    assessmentUIQuestionCountJavaLangString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                questionsText.text = SpannedString.valueOf(spannable)
                questionsText.contentDescription = spannable.toString()
            }

            TextBindingAdapter.setText(titleText, assessmentUITitleJavaLangString)

            // Content descriptions are set only on API level 4 and above, where
            // View.setContentDescription exists.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                instructionsText.contentDescription = assessmentUIInstructionsJavaLangString
                titleText.contentDescription = assessmentUITitleJavaLangString
            }
        }

    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Pending bits are overwritten rather than added to. Every mask above includes 0x8, so the
     * next pass still refreshes every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    // Constructor
    private constructor(
        bindingComponent: DataBindingComponent?, root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent, root, bindings[7] as MaterialButton,
        bindings[1] as Chip, bindings[6] as MaterialTextView, bindings[3] as ExpandableTextView,
        bindings[4] as MaterialTextView, bindings[5] as MaterialTextView
        , bindings[2] as TextView
    ) {
        // Slots 8 and 9 come from the id lookup in sIncludes; they are cast but not kept.
        bindings[8] as Chip?
        bindings[9] as ImageView?

        actionButton.setTag(null)
        overdueChip.setTag(null)
        (bindings[0] as MaterialCardView).setTag(null)
        dateText.setTag(null)
        instructionsText.setTag(null)
        pointsText.setTag(null)
        questionsText.setTag(null)
        titleText.setTag(null)

        // Storing the binding under R.id.dataBinding lets it be looked up later from the root
        // view.
        root.setTag(R.id.dataBinding, this)
        // The callback must exist before the first pass, because that pass attaches it to the
        // button.
        mCallback = ClickListener(this, 1)
        invalidateAll()
    }

    constructor(root: View, bindingComponent: DataBindingComponent?) :
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sIncludes))

    companion object {

        @JvmField
        val sIncludes: SparseIntArray = SparseIntArray()

        // Views with these ids are found by id and placed in slots 8 and 9 of the 10-slot array.
        init {
            sIncludes.put(R.id.chip4, 8)
            sIncludes.put(R.id.iv_clock, 9)
        }

    }
}
