/*
 * Shows schools in a RecyclerView through LifecycleListAdapter, which diffs each submitted list
 * with SchoolsMenuDiffCallback. Each holder inflates schools_menu_item and gets the shared view
 * model once, when it is created. At bind time it gets only the school at its position.
 */
package app.schools

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.TextItemBinding
import com.branelor.sciotovalleyoh.R
import school.model.SchoolsModel
import ui.lifecycle.LifecycleListAdapter
import ui.lifecycle.LifecycleViewHolder

class SchoolsMenuAdapter(private val viewModel: SchoolsMenuViewModel) :
    LifecycleListAdapter<SchoolsModel, LifecycleViewHolder>(DIFF_CALLBACK) {

    companion object {

        val DIFF_CALLBACK: DiffUtil.ItemCallback<SchoolsModel> = SchoolsMenuDiffCallback()
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        // The inflated binding is cast to TextItemBinding, so the layout must produce that binding
        // type or creation throws.
        return SchoolsMenuViewHolder(
            (DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.schools_menu_item,
                parent,
                false,
                null
            ) as TextItemBinding).apply {
                this.viewModel = this@SchoolsMenuAdapter.viewModel
            }
        )
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        (holder as SchoolsMenuViewHolder).binding.item = getItem(position)
    }

    /**
     * Rows match by id, and a matched row is reported as changed only when the two models are
     * unequal under equals.
     */
    class SchoolsMenuDiffCallback : DiffUtil.ItemCallback<SchoolsModel>() {

        override fun areItemsTheSame(oldItem: SchoolsModel, newItem: SchoolsModel) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: SchoolsModel, newItem: SchoolsModel) =
            oldItem == newItem
    }
}
