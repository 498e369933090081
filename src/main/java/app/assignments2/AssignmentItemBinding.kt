/*
 * Binds one assignment row of a classwork list from an assignment item, the signed-in user and a
 * ClassworkListViewModel. Each setter sets its own bit in mDirtyFlags and requests a rebind;
 * executeBindings takes and clears the bits and refreshes only the views those bits cover. The
 * item drives the title, instructions, due date, overdue chip, attachment list and points. The
 * submission status and the user's guardian flag together set the action button's label. The view
 * model is read only on a button click, to navigate by submission status.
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

import app.bindingadapters.TextBindingAdapter
import app.classwork.ui.ClassworkListViewModel
import app.pritavo.SubmitAssignmentDirections
import app.pritavo.ViewAssignmentAction
import app.util.AppUtils
import assignment.AssignmentItem.AssignmentUI2 as AssignmentItem
import assignment.AssignmentItem.AssignmentSubmissionUI as Submission
import auth.model.AuthServiceUser
import app.bindingadapters.ViewBindingAdapters
import app.callback.ClickCallback as ClickListener
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.core_ui.customviews.ExpandableTextView
import com.branelor.sciotovalleyoh.BR
import com.branelor.sciotovalleyoh.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView

class AssignmentItemBinding : BaseAssignmentItemBinding
    , ClickListener.ClickHandler {

    // Fields
    @JvmField
    var mDirtyFlags: Long = -1L

    // This is the only click listener, with source id 1, attached on a full refresh and handled by
    // onClickCallback.
    @JvmField
    val mCallback: ClickListener


    override fun setAssignmentItem(assignment: AssignmentItem?) {
        this@AssignmentItemBinding.mAssignmentItemAssignmentItem = assignment
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(19)
        requestRebind()
    }

    // Bit 0x2 falls only in the 0xb mask, so a new user relabels the button without rebinding the
    // item's views.
    override fun setUser(user: AuthServiceUser?) {
        this@AssignmentItemBinding.mUser = user
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(45)
        requestRebind()
    }

    // Bit 0x4 is in none of the masks in executeBindings, so a new view model changes no view; it
    // is read only when the button is clicked.
    override fun setClassworkListViewModel(classworkListViewModel: ClassworkListViewModel?) {
        this@AssignmentItemBinding.mClassworkListViewModel = classworkListViewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(47)
        requestRebind()
    }

    // Returns false for any id other than the three known variables.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            BR.assignmentItem -> setAssignmentItem(variable as AssignmentItem?)
            BR.user -> setUser(variable as AuthServiceUser?)
            BR.classworkListViewModel -> setClassworkListViewModel(variable as ClassworkListViewModel?)
            else -> return false
        }
        return true
    }

    // Nothing happens while no view model is set; otherwise the item must be set, since it is
    // force-unwrapped. Ordinals above 3 navigate nowhere.
    override fun onClickCallback(sourceId: Int) {

        val assignmentItem = mAssignmentItemAssignmentItem
        val classworkListViewModel = mClassworkListViewModel
        if (classworkListViewModel != null) {
            val item = assignmentItem!!
            val submissionStatusOrdinal = item.submission.status.ordinal
            val assignmentId = item.id

            // Status ordinals 0 to 2 open the submit screen, 3 opens the submission
            when (submissionStatusOrdinal) {
                // Ordinal 2 reads resubmit, so like ordinal 1 it opens the submit screen.
                0, 1, 2 -> {
                    classworkListViewModel.navigate(
                        SubmitAssignmentDirections(
                            assignmentId
                        )
                    )
                }
                3 -> {
                    classworkListViewModel.navigate(ViewAssignmentAction(assignmentId))
                }
                else -> {
                }
            }
        }
    }

    // No observable fields are registered, so every change reports false.
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            else -> false
        }
    }

    // Blocks are gated by 0xb (item, user or full refresh) for the button label, by 0x9 (item or
    // full refresh) for the item's views, and by 0x8 for the listener.
    override fun executeBindings() {

        //Locals
        var assignmentItemSubmission: Submission? = null
        var assignmentItemTitle: String? = null
        var assignmentItemInstructions: String? = null
        var assignmentItemIsOverdueBoolean = false

        var assignmentItemAttachmentsNotEmptyBoolean = false
        var assignmentItemInstructionsNotEmptyBoolean = false
        var assignmentItemMaxPointsNotEmptyBoolean = false

        val dirtyFlags: Long

        // The flags are read and cleared in one locked step, so a setter running during this pass
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        val assignmentItem = mAssignmentItemAssignmentItem
        val user = mUser

        if ((dirtyFlags and 0xbL) != 0L) {

            if (assignmentItem != null) {
                assignmentItemSubmission = assignmentItem.submission
            }

            if ((dirtyFlags and 0x9L) != 0L) {
                var assignmentItemAttachments: List<*>? = null
                var assignmentItemMaxPoints: String? = null

                if (assignmentItem != null) {
                    assignmentItemTitle = assignmentItem.title
                    assignmentItemAttachments = assignmentItem.attachments
                    assignmentItemInstructions = assignmentItem.instructions
                    assignmentItemIsOverdueBoolean = assignmentItem.isOverdue
                    assignmentItemMaxPoints = assignmentItem.maxPoints
                }

                // Only an empty value counts as empty. For example, an empty attachments list
                // hides the list, while a null one leaves it visible.
                assignmentItemAttachmentsNotEmptyBoolean =
                    !(assignmentItemAttachments?.isEmpty() ?: false)
                assignmentItemInstructionsNotEmptyBoolean =
                    !(assignmentItemInstructions?.isEmpty() ?: false)
                assignmentItemMaxPointsNotEmptyBoolean =
                    !(assignmentItemMaxPoints?.isEmpty() ?: false)
            }
        }

        if ((dirtyFlags and 0x9L) != 0L) {

            ViewBindingAdapters.setVisible(attachmentList, assignmentItemAttachmentsNotEmptyBoolean)
            // the row's attachment list shows the assignment's attachments (the first, expandable to all)
            assignmentItem?.let { attachmentList.setAttachments(it.attachments) }
            ViewBindingAdapters.setVisible(overdueChip, assignmentItemIsOverdueBoolean)

            // The item must be non-null on every item or full-refresh pass. Unlike the assessment
            // row, the date here is always the due date, whatever the status.
            val item = assignmentItem!!
            dateText.apply {
                text = resources.getString(
                    R.string.due_date,
                    AppUtils.formatCalendarIso(item.dueOn),
                    AppUtils.formatCalendarPattern(item.dueOn)
                )
            }

            ViewBindingAdapters.setVisible(instructionsText, assignmentItemInstructionsNotEmptyBoolean)
            TextBindingAdapter.setText(instructionsText, assignmentItemInstructions)

            ViewBindingAdapters.setVisible(pointsText, assignmentItemMaxPointsNotEmptyBoolean)

            // maxPoints must parse as an integer to pick the plural form. Its first
            // maxPoints.length characters are bolded, for example two characters for "10".
            if (item.maxPoints.length > 0) {

                val spannable = SpannableStringBuilder()

                val assignmentItemMaxPointsJavaLangString = item.maxPoints
                val appTextFormTextCharSequence = pointsText.resources.getQuantityString(
                    R.plurals.points,
                    Integer.parseInt(assignmentItemMaxPointsJavaLangString),
                    assignmentItemMaxPointsJavaLangString
                )
                spannable.append(appTextFormTextCharSequence)

                spannable.setSpan(
                    StyleSpan(Typeface.BOLD), 0,
                    assignmentItemMaxPointsJavaLangString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                val passedCharSequenceChars = SpannedString.valueOf(spannable)
                pointsText.apply {
                    text = passedCharSequenceChars
                    contentDescription = spannable.toString()
                }
            }

            TextBindingAdapter.setText(titleText, assignmentItemTitle)

            // Only the title gets a content description here, and only on API level 4 and above.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                titleText.contentDescription = assignmentItemTitle
            }
        }

        // The listener never changes, so it is attached only on construction or after
        // invalidateAll.
        if ((dirtyFlags and 0x8L) != 0L) {
            actionButton.setOnClickListener(mCallback)
        }

        if ((dirtyFlags and 0xbL) != 0L) {
            // This block runs for item, user or full-refresh bits, so the item and its submission
            // must be set by the first bind.
            val submission = assignmentItemSubmission!!

            // Guardians only get to view; others get a label by status ordinal
            if (AppUtils.isTrue(if (user != null) user.isGuardian() else null)) {
                actionButton.text = actionButton.resources.getText(R.string.view)
            } else {
                // Ordinals above 3 leave the button's current text unchanged.
                when (submission.status.ordinal) {
                    0 -> {
                        actionButton.text = actionButton.resources.getText(R.string.submit)
                    }
                    1, 2 -> {
                        actionButton.text = actionButton.resources.getText(R.string.resubmit)
                    }
                    3 -> {
                        actionButton.text = actionButton.resources.getText(R.string.view_submission)
                    }
                    else -> {
                    }
                }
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

    // Pending bits are overwritten with 0x8. Every mask above includes 0x8, so the next pass
    // refreshes all views.
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }


    // Constructor
    private constructor(
        bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
    ) : super(
        bindingComponent, root
        , bindings[4] as ExpandableAttachmentList, bindings[9] as MaterialButton
        , bindings[6] as MaterialButton, bindings[1] as Chip, bindings[7] as MaterialTextView
        , bindings[3] as ExpandableTextView, bindings[5] as MaterialTextView
        , bindings[2] as TextView
    ) {
        // Slots 8 and 10 are found by id and only cast. Slot 9, also found by id through
        // sIncludes, is handed to the base class.
        bindings[8] as Chip?
        bindings[10] as ImageView?

        attachmentList.setTag(null)
        actionButton.setTag(null)
        overdueChip.setTag(null)
        (bindings[0] as MaterialCardView).setTag(null)
        dateText.setTag(null)
        instructionsText.setTag(null)
        pointsText.setTag(null)
        titleText.setTag(null)

        // Storing the binding under R.id.dataBinding lets it be looked up from the root view.
        root.setTag(R.id.dataBinding, this)
        // The callback must exist before the first pass, which attaches it to the button.
        mCallback = ClickListener(this, 1)
        invalidateAll()
    }

    // The layout is mapped into 11 slots, with no included layouts and with the id-only views
    // listed in sIncludes.
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root
        , ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sIncludes))

    companion object {

        @JvmField
        val sIncludes: SparseIntArray = SparseIntArray()

        // Views with these ids are found by id and placed in slots 8, 9 and 10.
        init {
            sIncludes.put(R.id.chip4, 8)
            sIncludes.put(R.id.b_collapse, 9)
            sIncludes.put(R.id.iv_clock, 10)
        }


    }
}
