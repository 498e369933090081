/*
 * Shows a list of notes whose rows expand and collapse according to each PbisNoteUI's isExpanded
 * flag. createHolder inflates student_note_list_item into a NoteViewHolder. onBindViewHolder
 * assigns the item to the binding and sets visibility and typeface from the flag. Clicks on the
 * label and on the icon go to dispatcher objects, which receive this adapter and the item, so
 * binding itself never changes the expand state.
 */
package app.behavior.rewards

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ExpandableNoteBindingBase
import app.ui.models.PbisNoteUI
import com.branelor.sciotovalleyoh.R
import documents.list.DocumentClickDispatcher
import ui.lifecycle.LifecycleListAdapter
import ui.lifecycle.LifecycleViewHolder
import ward.list.ClickHandler

class NoteListAdapter(
    val viewModel: BehaviorViewModel
) : LifecycleListAdapter<PbisNoteUI, LifecycleViewHolder>(diffCallback) {

    companion object {
        /**
         * Rows are matched by id, and a matched row is rebound only when the old and new items are
         * not equal by equals.
         */
        private val diffCallback: DiffUtil.ItemCallback<PbisNoteUI> =
            object : DiffUtil.ItemCallback<PbisNoteUI>() {
                override fun areContentsTheSame(
                    oldItem: PbisNoteUI,
                    newItem: PbisNoteUI
                ): Boolean = oldItem == newItem

                override fun areItemsTheSame(
                    oldItem: PbisNoteUI,
                    newItem: PbisNoteUI
                ): Boolean = oldItem.id == newItem.id
            }
    }

    override fun onBindViewHolder(
        holder: LifecycleViewHolder, position: Int
    ) {
        // The cast holds because createHolder only ever returns a NoteViewHolder.
        val lplHolder = holder as NoteViewHolder

        val item = getItem(position)
        val binding = lplHolder.binding
        binding.viewState = item
        val isExpanded = item.isExpanded


        val container = binding.container
        val expandLabel = binding.expandLabel
        val expandIcon = binding.icon

        // Expanded rows show the note container with a bold label and hide the expand icon;
        // collapsed rows do the reverse. Both branches set all three views, because a recycled
        // holder keeps the settings of the row it showed last.
        if(isExpanded) {
            expandLabel.typeface = Typeface.DEFAULT_BOLD
            expandIcon.visibility = View.GONE
            container.visibility = View.VISIBLE

        } else {
            expandLabel.typeface = Typeface.DEFAULT
            expandIcon.visibility = View.VISIBLE
            container.visibility = View.GONE
        }

        // Listeners are set again on every bind so a recycled view points at its current item, not
        // the one it last showed.
        expandLabel.setOnClickListener(DocumentClickDispatcher(2, this, item))
        expandIcon.setOnClickListener(ClickHandler(4,this, item))
        // Applies the viewState binding now rather than on the next frame, so the row is laid out
        // with current data.
        binding.executePendingBindings()
    }

    override fun createHolder(parent: android.view.ViewGroup, viewType: Int): LifecycleViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding =
            DataBindingUtil.inflate<ExpandableNoteBindingBase>(
                layoutInflater,
                R.layout.student_note_list_item,
                parent,
                false
            )
        return NoteViewHolder(binding)
    }

    class NoteViewHolder(
        val binding: ExpandableNoteBindingBase
    ) : LifecycleViewHolder(binding) {
        companion object {
            const val viewId = 0
        }
    }
}
