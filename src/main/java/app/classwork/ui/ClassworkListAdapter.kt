/*
 * Shows classwork items in a RecyclerView as two row kinds, assignments and assessments.
 * getItemViewType returns the layout id for each item. createHolder inflates that data-binding
 * layout and gives it the shared view model. onBindViewHolder then fills the binding from the item
 * at that position. Row diffing compares ids first and then whole items.
 */
package app.classwork.ui

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.assignments2.BaseAssignmentItemBinding
import app.assignments2.BaseItemBinding
import app.attachments4.ActionClickListener
import app.attachments4.NavigationClickListener
import app.pritavo.ClickDispatcher2
import assignment.AssignmentItem
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.sciotovalleyoh.R
import ui.lifecycle.LifecycleListAdapterCompat
import ui.lifecycle.LifecycleViewHolder

class ClassworkListAdapter(
    private val viewModel: ClassworkListViewModel
) : LifecycleListAdapterCompat<AssignmentItem, LifecycleViewHolder>(DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let {
            if (holder is AssignmentViewHolder) {
                // getItemViewType gives AssignmentUI2 items the assignment layout, so an
                // AssignmentViewHolder at this position gets an AssignmentUI2 from the same item.
                val item = it as AssignmentItem.AssignmentUI2
                holder.binding.assignmentItem = item
                val list = item.attachments
                // The attachment list is only handed a non-empty list; with no attachments
                // setAttachments is not called.
                if (list.isNotEmpty()) holder.binding.attachmentList.setAttachments(list)
            } else if (holder is AssessmentViewHolder) {
                holder.binding.assessment = it as AssignmentItem.AssessmentUI
            }
        }
    }

    override fun createHolder(parent: android.view.ViewGroup, viewType: Int): LifecycleViewHolder =
        if (viewType == R.layout.assessment_list_item) {
            AssessmentViewHolder(
                DataBindingUtil.inflate<BaseItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.assessment_list_item,
                    parent,
                    false
                ).apply {
                    this.viewModel = this@ClassworkListAdapter.viewModel
                }
            )
        } else {
            AssignmentViewHolder(
                DataBindingUtil.inflate<BaseAssignmentItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.assignment_list_item,
                    parent,
                    false
                ).apply {
                    this.classworkListViewModel = this@ClassworkListAdapter.viewModel
                    // The user is read once from the flow's current value when the holder is
                    // created, not on each bind.
                    this.user = this@ClassworkListAdapter.viewModel.userFlow.value
                }
            )
        }

    /**
     * Layout ids double as view types, and createHolder checks the same id; a null item falls back
     * to the assignment layout.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is AssignmentItem.AssignmentUI2, null -> R.layout.assignment_list_item
        is AssignmentItem.AssessmentUI -> R.layout.assessment_list_item
    }

    class AssignmentViewHolder(val binding: BaseAssignmentItemBinding) :
        LifecycleViewHolder(binding) {

        /**
         * Click listeners are attached once per holder, each given the holder itself, rather than
         * on every bind.
         */
        init {
            binding.bCollapse
                .setOnClickListener(
                    ClickDispatcher2(
                        this,
                        1
                    )
                )

            binding.instructionsText
                .setOnClickListener(NavigationClickListener(this, 1))

            binding.attachmentList
                .setOnClickListener(ActionClickListener(this, 1))
        }

        fun updateCollapseButton() {
            ExpandableAttachmentList.toggleExpanded(binding.attachmentList)
            val instructionsView = binding.instructionsText.apply {
                toggleIfExpandable()
            }
            // The collapse button hides when there is nothing to toggle. Instructions that are not
            // expandable, with an attachment list lacking hasMultiple, give GONE. So do collapsed
            // instructions with a non-collapsible attachment list.
            binding.bCollapse.visibility =
                if (
                    (!instructionsView.expandable && !binding.attachmentList.hasMultiple) ||
                    (!instructionsView.expanded && !binding.attachmentList.collapsible)
                ) View.GONE else View.VISIBLE
        }
    }

    class AssessmentViewHolder(val binding: BaseItemBinding) :
        LifecycleViewHolder(binding)

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AssignmentItem>() {
            // Two entries are the same row when their ids match; their contents match only when
            // equals holds, so any other change redraws the row.
            override fun areItemsTheSame(oldItem: AssignmentItem, newItem: AssignmentItem): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: AssignmentItem,
                newItem: AssignmentItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
