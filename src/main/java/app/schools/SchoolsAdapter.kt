/*
 * Shows a list of SchoolsModel items in a RecyclerView. ListAdapter diffs each submitted list with
 * diffCallback: two rows are the same item when their ids match, and they are unchanged when the
 * whole models are equal. Each new row's binding gets the shared view model once. Each bind sets
 * the item and gives the checkbox a listener for that holder and item.
 */
package app.schools

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding2.SchoolsMenuSubscribeItemBinding
import school.model.SchoolsModel

class SchoolsAdapter(private val viewModel: SchoolsMenuViewModel) :
    ListAdapter<SchoolsModel, SchoolItemViewHolder>(diffCallback) {

    companion object {

        val diffCallback: DiffUtil.ItemCallback<SchoolsModel> = object :
            DiffUtil.ItemCallback<SchoolsModel>() {

            override fun areContentsTheSame(oldItem: SchoolsModel, newItem: SchoolsModel): Boolean {
                // Uses SchoolsModel equality, so a change to any compared field causes the row to
                // be rebound.
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: SchoolsModel, newItem: SchoolsModel,
            ): Boolean {
                // Identity is the id alone, so an edited school with the same id is treated as a
                // changed row rather than a removal and an insertion.
                return oldItem.id == newItem.id
            }
        }
    }

    override fun onBindViewHolder(
        holder: SchoolItemViewHolder, position: Int
    ) {
        val item: SchoolsModel = getItem(position)
        holder.binding.item = item
        // Set on every bind so a recycled holder replaces the listener it had for its earlier
        // item.
        holder.binding.checkBox.setOnCheckedChangeListener(SchoolCheckedChangeListener(holder, item))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): SchoolItemViewHolder {

        val inflater = LayoutInflater.from(parent.context)


        val binding = SchoolsMenuSubscribeItemBinding.inflate(
            inflater, parent, false
        )

        binding.viewModel = viewModel

        return SchoolItemViewHolder(binding)
    }

}
