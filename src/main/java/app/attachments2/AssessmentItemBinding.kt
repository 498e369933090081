/*
 * Binds one assessment row in the stream list from an AssessmentUI: the date line, the points and
 * question counts, the overdue chip, the attachment list, the pending icon and the action button.
 * The button's visibility also depends on whether the current user from the presenter's user state
 * flow is a guardian. Setters and flow changes only OR bits into dirtyFlags and request a rebind.
 * executeBindings later copies and clears those bits under the lock, then updates only the view
 * groups whose mask matches. The button's click goes through clickCallback to onClick, which picks
 * a navigation action from the submission status.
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
import androidx.databinding.ViewDataBindingKtx
import app.bindingadapters.ViewBindingAdapters
import app.callback.ClickCallback as ClickHandler
import app.util.AppUtils
import app.util.AppUtils.Companion.formatCalendarPattern
import app.util.AppUtils.Companion.formatShortDate
import assessments.graded.ViewGradedAssessment as ViewGradedAssessmentAction
import assessments.submit.ui.SubmitAssessmentAction
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.core_ui.customviews.ExpandableTextView
import com.branelor.sciotovalleyoh.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView
import stream.StreamsViewModel
import stream.ui.StreamItemUI.AssessmentSubmissionStatus
import stream.ui.StreamItemUI.AssessmentUI

/**
 * Hands mapped views to the superclass by fixed slot index: 2 is the attachment list, 9 and 6 the
 * two buttons, 1 the overdue chip. Any layout change must keep these indexes in step with
 * viewIdToIndex.
 */
class AssessmentItemBinding private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>,
) : DocumentItemBinding(
  bindingComponent, root, bindings[2] as ExpandableAttachmentList,
  bindings[9] as MaterialButton, bindings[6] as MaterialButton,
  bindings[1] as Chip, bindings[5] as MaterialTextView,
  bindings[11] as ExpandableTextView, bindings[3] as MaterialTextView,
  bindings[4] as MaterialTextView, bindings[10] as ExpandableTextView,
), ClickHandler.ClickListener {
  // 0x1 current user flow, 0x2 view model, 0x4 presenter, 0x8 rebind all
  private var dirtyFlags = -1L
  /**
   * Slot 7 of the mapped array; its visibility is set directly in executeBindings rather than
   * through the superclass.
   */
  private val attachmentIcon: ImageView
  /**
   * One click adapter shared by every rebind; the id 1 it is built with comes back as onClick's
   * position, which onClick does not read.
   */
  private val clickCallback: ClickHandler

  init {
    attachmentList.tag = null
    secondaryButton.tag = null
    overdueChip.tag = null
    (bindings[0] as MaterialCardView).tag = null
    attachmentIcon = bindings[7] as ImageView
    attachmentIcon.tag = null
    titleView.tag = null
    dateView.tag = null
    timeView.tag = null
    // Stores this binding on the root view under R.id.dataBinding.
    root.setTag(R.id.dataBinding, this)
    clickCallback = ClickHandler(this, 1)
    // Replaces the -1 start value with just the rebind-all bit and schedules the first
    // executeBindings pass.
    invalidateAll()
  }

  /**
   * Maps the 14 views of the inflated root into an array, then delegates to the private
   * constructor.
   */
  constructor(root: View, bindingComponent: DataBindingComponent?) : this(
    bindingComponent, root,
    ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIdToIndex)
  )

  /** The layout's variables: the assessment row and the stream screen's view model. */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    // Dispatch uses the runtime type of variable and ignores variableId; any other type returns
    // false, meaning the variable is not bound here.
    return when (variable) {
      is AssessmentUI -> { setViewModel(variable); true }
      is StreamsViewModel -> { setPresenter(variable); true }
      else -> false
    }
  }

  /**
   * Only local field 0 is observed, the presenter's user state flow registered in executeBindings;
   * every other id returns false and requests no rebind.
   */
  override fun onFieldChange(localFieldId: Int, localFieldObj: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> {
        return onChangePresenterCurrentUser(fieldId)
      }
    }
    return false
  }

  private fun onChangePresenterCurrentUser(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          // Marks the current-user input dirty; returning true lets the library schedule
          // executeBindings.
          dirtyFlags = dirtyFlags or 0x1L
        }
        return true
      }
    }
    return false
  }

  override fun setViewModel(viewModel: AssessmentUI?) {
    super.viewModel = viewModel
    // Bit 0x2 selects the date, points, questions and visibility block (mask 0xa) as well as the
    // button block.
    synchronized(this) {
      dirtyFlags = dirtyFlags or 0x2L
    }
    notifyPropertyChanged(19)
    requestRebind()
  }

  override fun setPresenter(presenter: StreamsViewModel?) {
    super.presenter = presenter
    synchronized(this) {
      // Bit 0x4 only matches the 0xf masks, so a new presenter re-registers the user flow and
      // recomputes the button, but does not redraw the text views.
      dirtyFlags = dirtyFlags or 0x4L
    }
    notifyPropertyChanged(47)
    requestRebind()
  }

  override fun onClick(position: Int) {
    // Nothing happens until a presenter is set; viewModel must also be set by then, or the !!
    // throws.
    val presenter1 = presenter
    if (presenter1 != null) {
      val assessment = viewModel!!
      when (assessment.submissionStatus) {
        // Graded items open the graded view with id, title, grade, max points and question count;
        // every other status opens the submit screen with only id and title.
        AssessmentSubmissionStatus.GRADED -> presenter1.navigate(
          ViewGradedAssessmentAction(
            assessment.id,
            assessment.title,
            assessment.grade,
            assessment.maxPoints,
            assessment.questionCount,
          )
        )
        else -> {
          presenter1.navigate(SubmitAssessmentAction(assessment.id, assessment.title))
        }
      }
    }
  }

  public override fun executeBindings() {
    var dirtyFlags: Long
    // Copies and clears the flags inside the lock, so bits set while binding runs stay pending for
    // the next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0L
    }
    val assessment = viewModel
    val streamsViewModel = presenter
    var isOverdue = false
    var attachmentsVisible = false
    var attachmentIconVisibility = 0
    var isGuardian = false
    if ((dirtyFlags and 0xfL) != 0L) {
      if ((dirtyFlags and 0xaL) != 0L) {
        val attachments = assessment?.attachments
        val isPending = assessment?.isPending ?: false
        isOverdue = assessment?.isOverdue ?: false
        // A null attachment list counts as not empty, so attachmentsVisible becomes true and the
        // list is shown.
        val attachmentsEmpty = attachments?.isEmpty() ?: false
        dirtyFlags = dirtyFlags or if (isPending) 32L else 16L
        attachmentsVisible = !attachmentsEmpty
        // 0 is View.VISIBLE and 8 is View.GONE, so the icon shows only for pending items.
        attachmentIconVisibility = if (isPending) 0 else 8
      }
      val currentUser = streamsViewModel?.userState
      // Re-registers the currentUser flow on every pass so a presenter swap drops the old
      // observer; flow changes then come back through onFieldChange.
      ViewDataBindingKtx.updateStateFlowRegistration(this, 0, currentUser)
      // A missing presenter, user state or user yields false, which leaves the button eligible to
      // show.
      isGuardian = currentUser?.value?.isGuardian() ?: false
    }
    // 0xa is the view-model bit 0x2 plus the rebind-all bit 0x8, so a full rebind also redraws
    // these views.
    if ((dirtyFlags and 0xaL) != 0L) {
      ViewBindingAdapters.setVisibleOrGone(attachmentList, attachmentsVisible)
      ViewBindingAdapters.setVisibleOrGone(overdueChip, isOverdue)
      attachmentIcon.visibility = attachmentIconVisibility
      val item = assessment!!
      // Chooses the timestamp by status: gradedOn when graded, submittedOn when turned in,
      // otherwise dueOn. Each is passed to the format string both as a short date and as a
      // calendar pattern.
      val dateText = if (item.submissionStatus == AssessmentSubmissionStatus.GRADED) {
        titleView.resources.getString(R.string.graded_date,
          item.gradedOn.formatShortDate(), item.gradedOn.formatCalendarPattern())
      }
      else if (item.submissionStatus == AssessmentSubmissionStatus.TURNED_IN) {
        titleView.resources.getString(R.string.submitted_date,
          item.submittedOn.formatShortDate(), item.submittedOn.formatCalendarPattern())
      }
      else {
        titleView.resources.getString(R.string.due_date,
          item.dueOn.formatShortDate(), item.dueOn.formatCalendarPattern())
      }
      titleView.text = dateText
      // Points text is set only when maxPoints is non-empty, so otherwise dateView keeps its
      // previous text. maxPoints must parse as an Int, because it selects the plural form.
      if (item.maxPoints.length > 0) {
        val builder = SpannableStringBuilder()
        val isGraded = item.submissionStatus == AssessmentSubmissionStatus.GRADED
        if (isGraded) {
          builder.append(item.grade).append("/")
        }
        builder.append(dateView.resources.getQuantityString(R.plurals.points,
          item.maxPoints.toInt(), item.maxPoints))
        // Bolds the leading number. For a graded item with grade "8", the text starts "8/", so the
        // span covers only "8". Ungraded with maxPoints "10", it covers the first 2 characters.
        builder.setSpan(StyleSpan(Typeface.BOLD), 0,
          if (isGraded) item.grade.length else item.maxPoints.length,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val pointsText = SpannedString.valueOf(builder)
        dateView.text = pointsText
        // The plain string, without spans, is used as the content description.
        dateView.contentDescription = pointsText.toString()
      }
      // Same pattern for questions: timeView is updated only when questionCount is non-empty, and
      // the count's characters are bolded.
      if (item.questionCount.length > 0) {
        val builder1 = SpannableStringBuilder()
        builder1.append(timeView.resources.getQuantityString(R.plurals.questions,
          item.questionCount.toInt(), item.questionCount))
        builder1.setSpan(StyleSpan(Typeface.BOLD), 0, item.questionCount.length,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        timeView.text = SpannedString.valueOf(builder1)
      }
    }
    // The listener is attached only on a full rebind, because clickCallback never changes.
    if ((dirtyFlags and 0x8L) != 0L) {
      secondaryButton.setOnClickListener(clickCallback)
    }
    if ((dirtyFlags and 0xfL) != 0L) {
      val item = assessment!!
      // 4 is View.INVISIBLE, which keeps the button's space. It is hidden once the item is turned
      // in, or when the user is a guardian.
      secondaryButton.visibility = if (item.submissionStatus != AssessmentSubmissionStatus.TURNED_IN && !isGuardian) 0 else 4
      // Label by status ordinal: 1 gives resume, 3 gives view, and any other ordinal gives start.
      secondaryButton.text = when (item.submissionStatus.ordinal) {
        1 -> secondaryButton.resources.getText(R.string.resume)
        3 -> secondaryButton.resources.getText(R.string.view)
        else -> secondaryButton.resources.getText(R.string.start)
      }
    }
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return dirtyFlags != 0L
    }
  }

  public override fun invalidateAll() {
    synchronized(this) {
      // Overwrites rather than ORs. 0x8 alone matches every mask in executeBindings (0xf, 0xa,
      // 0x8), so the next pass redraws all views.
      dirtyFlags = 0x8L
    }
    requestRebind()
  }

  companion object {
    /**
     * Maps layout view ids to slot indexes 8 to 13 of the array built by mapBindings.
     */
    private val viewIdToIndex = SparseIntArray()

    init {
      viewIdToIndex.put(R.id.chip4, 8)
      viewIdToIndex.put(R.id.b_options, 9)
      viewIdToIndex.put(R.id.tv_title, 10)
      viewIdToIndex.put(R.id.tv_instructions, 11)
      viewIdToIndex.put(R.id.cl_date, 12)
      viewIdToIndex.put(R.id.imageView, 13)
    }
  }
}
