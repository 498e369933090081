/*
 * Binds one assignment row from an AssignmentUI2: the due date, the points, the overdue chip, the
 * attachment list and the pending icon. The action button's label depends on the submission status
 * and on whether the AuthServiceUser is a guardian. Each of the three setters ORs one bit into
 * dirtyFlags and requests a rebind. executeBindings copies and clears the flags under the lock and
 * updates only the view groups whose mask matches. The user arrives as a plain variable, so
 * nothing is observed; a changed user takes effect only through another setListItemModel call.
 */
package app.attachments2

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.bindingadapters.ViewBindingAdapters
import app.callback.ClickCallback as ClickHandler
import app.pritavo.SubmitAssignmentDirections
import app.pritavo.ViewAssignmentAction
import app.util.AppUtils
import app.util.AppUtils.Companion.formatDateDisplay
import app.util.AppUtils.Companion.formatTimestampOrUnknown
import auth.model.AuthServiceUser
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.core_ui.customviews.ExpandableTextView
import com.branelor.sciotovalleyoh.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView
import kotlin.NoWhenBranchMatchedException
import stream.StreamsViewModel
import stream.ui.StreamItemUI.AssignmentUI2

/**
 * Hands mapped views to the superclass by slot: 2 is the attachment list, 8 and 4 the buttons, 1
 * the chip. These indexes must match viewIdToIndex and the layout.
 */
class AssignmentItemBinding2 private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>,
) : AssignmentItemBinding(
  bindingComponent, root, bindings[2] as ExpandableAttachmentList,
  bindings[8] as MaterialButton, bindings[4] as MaterialButton,
  bindings[1] as Chip, bindings[5] as MaterialTextView,
  bindings[11] as ExpandableTextView, bindings[3] as MaterialTextView,
  bindings[10] as ExpandableTextView,
), ClickHandler.ClickListener {
  // 0x1 view model, 0x2 user, 0x4 presenter, 0x8 rebind all
  private var dirtyFlags = -1L
  /**
   * Slot 6 of the mapped array; shown only while the assignment is pending.
   */
  private val attachmentIcon: ImageView
  /**
   * Shared click adapter; its id 1 arrives as onClick's position, which is not read.
   */
  private val clickCallback: ClickHandler

  init {
    attachmentList.tag = null
    secondaryButton.tag = null
    overdueChip.tag = null
    (bindings[0] as MaterialCardView).tag = null
    attachmentIcon = bindings[6] as ImageView
    attachmentIcon.tag = null
    titleView.tag = null
    dateView.tag = null
    root.setTag(R.id.dataBinding, this)
    clickCallback = ClickHandler(this, 1)
    // Sets only the rebind-all bit and schedules the first pass.
    invalidateAll()
  }

  /**
   * Maps the root's 14 views, then delegates to the private constructor.
   */
  constructor(root: View, bindingComponent: DataBindingComponent?) : this(
    bindingComponent, root,
    ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIdToIndex)
  )

  /** The layout's variables: the assignment row, the signed-in user and the stream view model. */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    // Dispatch uses the runtime type of variable, not variableId. An unknown type returns false.
    return when (variable) {
      is AssignmentUI2 -> { setViewModel(variable); true }
      is AuthServiceUser -> { setListItemModel(variable); true }
      is StreamsViewModel -> { setPresenter(variable); true }
      else -> false
    }
  }

  override fun onFieldChange(localFieldId: Int, localFieldObj: Any?, fieldId: Int): Boolean {
    // No observable fields are registered, so no field change can request a rebind.
    return false
  }

  override fun setViewModel(viewModel: AssignmentUI2?) {
    this.viewModel = viewModel
    synchronized(this) {
      // Bit 0x1 drives the visibility, due date and points block (mask 0x9) and the button label
      // (mask 0xb).
      dirtyFlags = dirtyFlags or 0x1L
    }
    notifyPropertyChanged(19)
    requestRebind()
  }

  override fun setListItemModel(listItemModel: AuthServiceUser?) {
    this.listItemModel = listItemModel
    synchronized(this) {
      // Bit 0x2 only matches mask 0xb, so a new user changes just the button label.
      dirtyFlags = dirtyFlags or 0x2L
    }
    notifyPropertyChanged(45)
    requestRebind()
  }

  override fun setPresenter(presenter: StreamsViewModel?) {
    this.presenter = presenter
    synchronized(this) {
      // Bit 0x4 matches none of the masks in executeBindings; the presenter is only read when a
      // click happens.
      dirtyFlags = dirtyFlags or 0x4L
    }
    notifyPropertyChanged(47)
    requestRebind()
  }

  /**
   * Nothing happens without a presenter; viewModel must be set, or the !! throws.
   */
  override fun onClick(position: Int) {
    val presenter1 = presenter
    if (presenter1 != null) {
      val assignment = viewModel!!
      // Goes by ordinal: 0, 1 and 2 open submission, 3 opens the view screen, and any other
      // value does nothing.
      when (assignment.submission.status.ordinal) {
        0, 1, 2 -> presenter1.navigate(SubmitAssignmentDirections(assignment.id))
        3 -> presenter1.navigate(ViewAssignmentAction(assignment.id))
      }
    }
  }

  override fun executeBindings() {
    var dirtyFlags: Long
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0L
    }
    val assignment = viewModel
    val user = listItemModel
    // The submission is read only when mask 0xb matches, the same test that guards its later use.
    val submission = if ((dirtyFlags and 0xbL) != 0L) assignment?.submission else null
    var isOverdue = false
    var attachmentsVisible = false
    var attachmentIconVisibility = 0
    var pointsVisible = false
    if ((dirtyFlags and 0x9L) != 0L) {
      val attachments = assignment?.attachments
      val isPending = assignment?.isPending ?: false
      isOverdue = assignment?.isOverdue ?: false
      val maxPoints = assignment?.maxPoints
      // A null attachment list counts as not empty, so the list is shown.
      val attachmentsEmpty = attachments?.isEmpty() ?: false
      dirtyFlags = dirtyFlags or if (isPending) 32L else 16L
      // A null maxPoints also counts as not empty, so pointsVisible becomes true.
      val maxPointsEmpty = maxPoints?.isEmpty() ?: false
      attachmentsVisible = !attachmentsEmpty
      attachmentIconVisibility = if (isPending) 0 else 8
      pointsVisible = !maxPointsEmpty
    }
    if ((dirtyFlags and 0x9L) != 0L) {
      ViewBindingAdapters.setVisibleOrGone(attachmentList, attachmentsVisible)
      ViewBindingAdapters.setVisibleOrGone(overdueChip, isOverdue)
      attachmentIcon.visibility = attachmentIconVisibility
      val item = assignment!!
      titleView.text = titleView.resources.getString(R.string.due_date,
        item.dueOn.formatTimestampOrUnknown(false), item.dueOn.formatDateDisplay())
      // dateView is hidden (GONE) when maxPoints is empty, and its text is refreshed only when
      // maxPoints is non-empty.
      ViewBindingAdapters.setVisibleOrGone(dateView, pointsVisible)
      if (item.maxPoints.length > 0) {
        val viewModelMaxPointsTimestampSubmittedSubmissionGradeCharSequence = SpannableStringBuilder()
        val quantityString1 = dateView.resources.getQuantityString(R.plurals.points, item.maxPoints.toInt(),
          item.maxPoints)
        viewModelMaxPointsTimestampSubmittedSubmissionGradeCharSequence.append(quantityString1)
        // Bolds the first maxPoints.length characters; for "25" that is 2 characters.
        viewModelMaxPointsTimestampSubmittedSubmissionGradeCharSequence.setSpan(StyleSpan(Typeface.BOLD), 0,
          item.maxPoints.length,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val viewModelMaxPointsTimestampSubmittedSubmissionGradeCharSequence1 = SpannedString.valueOf(viewModelMaxPointsTimestampSubmittedSubmissionGradeCharSequence)
        dateView.text = viewModelMaxPointsTimestampSubmittedSubmissionGradeCharSequence1
        dateView.setContentDescription(viewModelMaxPointsTimestampSubmittedSubmissionGradeCharSequence1.toString())
      }
    }
    if ((dirtyFlags and 0x8L) != 0L) {
      secondaryButton.setOnClickListener(clickCallback)
    }
    // The label is recomputed when the view model, the user or rebind-all is dirty.
    if ((dirtyFlags and 0xbL) != 0L) {
      val assignmentSubmission = submission!!
      // Guardians get the view label whatever the submission status.
      val text: CharSequence = if (AppUtils.booleanValueOrFalse(user?.isGuardian())) {
        secondaryButton.resources.getText(R.string.view)
      }
      else {
        // Ordinal 0 gives submit, 1 or 2 give resubmit, 3 gives view submission; any other ordinal
        // throws NoWhenBranchMatchedException.
        when (assignmentSubmission.status.ordinal) {
          0 -> secondaryButton.resources.getText(R.string.submit)
          1, 2 -> secondaryButton.resources.getText(R.string.resubmit)
          3 -> secondaryButton.resources.getText(R.string.view_submission)
          else -> throw NoWhenBranchMatchedException()
        }
      }
      secondaryButton.text = text
      // The content description repeats the label, so screen readers announce the same text.
      secondaryButton.contentDescription = text
    }
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return dirtyFlags != 0L
    }
  }

  public override fun invalidateAll() {
    synchronized(this) {
      // Overwrites the flags; 0x8 matches masks 0x9, 0xb and 0x8, so everything is redrawn.
      dirtyFlags = 0x8L
    }
    requestRebind()
  }

  companion object {
    /**
     * Maps layout view ids to slot indexes 7 to 13 of the mapped array.
     */
    private val viewIdToIndex = SparseIntArray()

    init {
      viewIdToIndex.put(R.id.chip4, 7)
      viewIdToIndex.put(R.id.b_options, 8)
      viewIdToIndex.put(R.id.b_collapse, 9)
      viewIdToIndex.put(R.id.tv_title, 10)
      viewIdToIndex.put(R.id.tv_instructions, 11)
      viewIdToIndex.put(R.id.cl_date, 12)
      viewIdToIndex.put(R.id.imageView, 13)
    }
  }
}
