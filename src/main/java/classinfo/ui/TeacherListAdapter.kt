/*
 * Shows the teacher list in a RecyclerView through a lifecycle-aware list adapter, diffing
 * submitted lists by teacher id and equality. Each row is inflated with data binding and given the
 * class-info view model, and binding a row only sets its teacher item.
 */
package classinfo.ui

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.detail.TeacherListItemBinding
import classinfo.TeacherUI as TeacherUi
import com.branelor.sciotovalleyoh.R
import ui.lifecycle.LifecycleListAdapter
import ui.lifecycle.LifecycleViewHolder

class TeacherListAdapter(val viewModel: ClassInfoViewModel) :
    LifecycleListAdapter<TeacherUi,TeacherListAdapter.TeacherViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<TeacherUi>() {
            // Matching ids mean the same row, so a changed teacher is updated in place rather than
            // removed and reinserted.
            override fun areItemsTheSame(oldItem: TeacherUi, newItem: TeacherUi) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: TeacherUi, newItem: TeacherUi) = oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: TeacherViewHolder, position: Int) {
        val teacher = getItem(position)
        teacher?.let {
            holder.binding.item = it
        }
    }

    class TeacherViewHolder(val binding: TeacherListItemBinding) : LifecycleViewHolder(binding)

    override fun createHolder(parent: android.view.ViewGroup, viewType: Int): TeacherViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        /**
         * Inflates without attaching to the parent, since the RecyclerView attaches the row view
         * itself.
         */
        return TeacherViewHolder(
                DataBindingUtil.inflate<TeacherListItemBinding>(
                        layoutInflater,
                        R.layout.teacher_list_item,
                        parent, false
                ).apply {
                    vm = viewModel
                }
        )
    }

}
