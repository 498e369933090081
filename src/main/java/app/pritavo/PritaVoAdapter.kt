/*
 * Binds each history row of a RecyclerView list: onCreateViewHolder inflates a row binding wrapped
 * in PritaVoViewHolder, and onBindViewHolder fills that binding from the PritaVoUI at the given
 * position. Each bind runs in a fixed order. It wires the two buttons, then flags lateness from
 * the view model's current submission and due date, then picks the status icon, and last sets the
 * status text and description. Rows arrive through ListAdapter.submitList, and diffCallback
 * decides which rows change when a new list is submitted. The view model is read directly during
 * binding, so a row reflects its values at the moment that row is bound.
 */
package app.pritavo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.submissions.model.HistoryType
import app.submissions.model.MessagePritaVoStatus
import app.submissions.model.PublishState
import app.ui.sections.ClickHandler
import app.util.booleanValueOrFalse
import classesmenu.MenuClickHandler
import com.branelor.sciotovalleyoh.R
import submissions.PritaVoUI
import ui.pritavo.PritaVoListItemBinding
import java.text.SimpleDateFormat

/**
 * Takes the screen's view model so binding can read the submission and due date. The row data
 * itself comes only from the submitted list.
 */
class PritaVoAdapter(
    private val viewModel: PritaVoViewModel
) :
    ListAdapter<PritaVoUI, RecyclerView.ViewHolder>(
        diffCallback
    ) {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only ever returns PritaVoViewHolder;
        // adding another row type needs a check here.
        val holder = viewHolder as PritaVoViewHolder

        val item = getItem(position)

        holder.binding.apply {
            // Assigns the row to the binding's variable, so layout expressions that read it take
            // their values from this item.
            pritaVoUI = item

            // setOnClickListener replaces any listener set by an earlier bind, so a recycled row
            // does not keep the handler of a row it showed before. Both handlers are given the
            // holder, not the item.
            actionButton.setOnClickListener(ClickHandler(1, holder))

            menuButton.setOnClickListener(MenuClickHandler(1, holder))

            // The lateness check reads the view model's submission and due date, not this row's
            // item, so every row bound at the same time gets the same answer.
            var isLate = false

            // A turned-in submission is late when it was turned in after the due date
            if (viewModel.submissionUI.value?.turnedIn.booleanValueOrFalse()) {

                // The same pattern reads both timestamps, so they are compared on one scale. parse
                // throws ParseException when the text does not match the pattern, and that
                // includes the empty string that orEmpty gives for a null value.
                val timePattern: SimpleDateFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")

                val submissionTimeDate =
                    timePattern.parse(viewModel.submissionUI.value?.turnedInAt.orEmpty())

                val dueDateAndTime = viewModel.assignmentDueDate.value

                // Holds the parsed due date taken from the view model.
                val assignmentTurnedInDate = timePattern.parse(dueDateAndTime.orEmpty())

                // Date is Comparable, so > calls compareTo. A turn-in exactly at the due date is
                // not late; only a strictly later instant is.
                if (submissionTimeDate > assignmentTurnedInDate) isLate = true

            }

            // Only a late result touches lateIndicator; when isLate is false, its visibility is
            // not set in this bind.
            if (isLate) {

                this.lateIndicator.visibility = View.VISIBLE
            }

            val messageData = item.message

            // Status icon depends on the history type, the status and the action
            when (item.historyType) {

                // For logged entries, the icon needs both a status and its matching action. For
                // example, REVIEWED with MARK_REVIEW_SUBMISSION_CONTENT gets the teal checkmark,
                // while REVIEWED with any other action sets no image in this block.
                HistoryType.LOGGABLE_HISTORY -> {

                    when (item.message.status) {

                        MessagePritaVoStatus.REVIEWED -> {
                            if (messageData.action == PublishState.MARK_REVIEW_SUBMISSION_CONTENT) {
                                this.statusIcon.setImageResource(R.drawable.ic_teal_checkmark)
                                this.statusIcon.contentDescription =
                                    this.root.context.getString(R.string.history_status_reviewed)
                            }
                        }

                        MessagePritaVoStatus.PUBLISHED_GRADE -> {
                            if (messageData.action == PublishState.SAVED_GRADE) {
                                this.statusIcon.setImageResource(R.drawable.ic_gray_checkmark)
                                this.statusIcon.contentDescription =
                                    this.root.context.getString(R.string.history_status_published_grade)
                            }
                        }

                        MessagePritaVoStatus.PUBLISHED_ASSIGNMENT -> {
                            if (messageData.action == PublishState.PUBLISHED) {
                                this.statusIcon.setImageResource(R.drawable.ic_teal_checkmark)
                                this.statusIcon.contentDescription =
                                    this.root.context.getString(R.string.history_status_published_assignment)
                            }
                        }

                        MessagePritaVoStatus.DONE -> {
                            if (messageData.action == PublishState.MARK_AS_DONE) {
                                this.statusIcon.setImageResource(R.drawable.ic_gray_checkmark)
                                this.statusIcon.contentDescription =
                                    this.root.context.getString(R.string.history_status_done)
                            }

                        }

                        else -> {

                            // Any status without its own branch above, CREATED among them, gets
                            // the gray checkmark whatever the action.
                            this.statusIcon.setImageResource(R.drawable.ic_gray_checkmark)
                            this.statusIcon.contentDescription =
                                this.root.context.getString(R.string.history_status_unknown)

                        }
                    }
                }

                // For standard entries, SUBMITTED and RESUBMITTED share one branch, and both get
                // the resubmitted description, but only when the action is SUBMITTED.
                HistoryType.STANDARD_HISTORY -> {

                    when (item.message.status) {

                        MessagePritaVoStatus.NONE -> {
                            // NONE sets text and description only; the icon image is not set in
                            // this branch.
                            this.statusText.setText(R.string.history_status_unknown)
                            this.statusIcon.contentDescription =
                                this.root.context.getString(R.string.history_status_unknown)
                        }

                        MessagePritaVoStatus.SUBMITTED,
                        MessagePritaVoStatus.RESUBMITTED -> {
                            if (messageData.action == PublishState.SUBMITTED) {
                                this.statusIcon.setImageResource(R.drawable.ic_gray_checkmark)
                                this.statusIcon.contentDescription =
                                    this.root.context.getString(R.string.history_status_resubmitted)
                            }
                        }

                        else -> {

                            this.statusText.setText(R.string.history_status_unknown)

                            this.statusIcon.setImageResource(R.drawable.ic_gray_checkmark)
                            this.statusIcon.contentDescription =
                                this.root.context.getString(R.string.history_status_unknown)
                        }
                    }
                }

                // Faculty and assignment entries share one rule that looks only at the action.
                // EDITED_ASSIGNMENT gives the gray checkmark, and any other action sets no image
                // here.
                HistoryType.FACULTY_HISTORY,
                HistoryType.ASSIGNMENT_HISTORY -> {

                    if (messageData.action == PublishState.EDITED_ASSIGNMENT) {
                        this.statusIcon.setImageResource(R.drawable.ic_gray_checkmark)
                        this.statusIcon.contentDescription =
                            this.root.context.getString(R.string.history_status_edited_assignment)
                    }
                }

                else -> {

                    // History types without a branch get the gray checkmark and the unknown
                    // description.
                    this.statusIcon.setImageResource(R.drawable.ic_gray_checkmark)
                    this.statusIcon.contentDescription =
                        this.root.context.getString(R.string.history_status_unknown)
                }
            }

            // Status text and description follow the status alone
            when (messageData.status) {

                // This block runs after the icon block, so the text and contentDescription it sets
                // replace any set above for the same row. The icon image stays as the first block
                // left it.
                MessagePritaVoStatus.NONE -> {
                    this.statusText.setText(R.string.history_status_unknown)
                    this.statusIcon.contentDescription =
                        this.root.context.getString(R.string.history_status_unknown)
                }

                MessagePritaVoStatus.CREATED -> {
                    this.statusText.setText(R.string.history_status_created)
                    this.statusIcon.contentDescription =
                        this.root.context.getString(R.string.history_status_created)
                }

                MessagePritaVoStatus.SUBMITTED -> {
                    this.statusText.setText(R.string.history_status_submitted)
                    this.statusIcon.contentDescription =
                        this.root.context.getString(R.string.history_status_submitted)
                }

                MessagePritaVoStatus.RESUBMITTED -> {
                    this.statusText.setText(R.string.history_status_resubmitted)
                    this.statusIcon.contentDescription =
                        this.root.context.getString(R.string.history_status_resubmitted)
                }

                MessagePritaVoStatus.REVIEWED -> {
                    this.statusText.setText(R.string.history_status_reviewed)
                    this.statusIcon.contentDescription =
                        this.root.context.getString(R.string.history_status_reviewed)
                }

                MessagePritaVoStatus.PUBLISHED_GRADE -> {
                    this.statusText.setText(R.string.history_status_published_grade)
                    this.statusIcon.contentDescription =
                        this.root.context.getString(R.string.history_status_published_grade)
                }

                MessagePritaVoStatus.PUBLISHED_ASSIGNMENT -> {
                    this.statusText.setText(R.string.history_status_published_assignment)
                    this.statusIcon.contentDescription =
                        this.root.context.getString(R.string.history_status_published_assignment)
                }

                MessagePritaVoStatus.DONE -> {
                    this.statusText.setText(R.string.history_status_done)
                    this.statusIcon.contentDescription =
                        this.root.context.getString(R.string.history_status_done)
                }

                // EDITED_ASSIGNMENT is shown with the published-assignment string rather than a
                // string of its own.
                MessagePritaVoStatus.EDITED_ASSIGNMENT -> {
                    this.statusText.setText(R.string.history_status_published_assignment)
                    this.statusIcon.contentDescription =
                        this.root.context.getString(R.string.history_status_published_assignment)
                }

                else -> {
                    // Reached by any status not listed above.
                    this.statusText.setText(R.string.history_status_unknown)
                    this.statusIcon.contentDescription =
                        this.root.context.getString(R.string.history_status_unknown)
                }
            }
        }
    }

    companion object {

        /**
         * Held in the companion, so every adapter instance shares this one stateless callback.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<PritaVoUI>() {

            // Uses ==, so two rows count as the same item only when PritaVoUI.equals says so.
            // DiffUtil asks areContentsTheSame only for pairs this returns true for, and treats
            // other pairs as a removal plus an insertion.
            override fun areItemsTheSame(
                oldItem: PritaVoUI,
                newItem: PritaVoUI
            ) =
                oldItem == newItem

            // Compares id alone. DiffUtil rebinds the row of a pair for which this returns false.
            override fun areContentsTheSame(
                oldItem: PritaVoUI,
                newItem: PritaVoUI
            ) =
                oldItem.id == newItem.id

        }
    }

    /**
     * viewType is not consulted: one layout serves every row, and this matches
     * PritaVoViewHolder.viewType, which equals the default type RecyclerView reports.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        // attachToParent is false because RecyclerView adds the row view itself; passing parent
        // still gives the root view its layout params.
        val binding: PritaVoListItemBinding =
            PritaVoListItemBinding.inflate(
                inflater,
                parent,
                false
            )

        return PritaVoViewHolder(
            binding
        )
    }
}
