/*
 * Shows paged forms in a RecyclerView. The paging adapter computes list changes on its own using
 * the shared diff callback. Each row is an inflated item binding that gets the list's view model
 * once, at creation, and the current form item each time the row is bound.
 */
package app.forms.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.forms4.ItemBindingBase
import androidx.paging.PagedListAdapter
import app.forms.FormUI

class FormsAdapter(
    private val viewModel: FormsV2ListViewModel
) : PagedListAdapter<FormUI, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<FormUI>() {

            // Rows with the same id are treated as one form moved or changed, not as a removal
            // plus an insertion.
            override fun areItemsTheSame(oldItem: FormUI, newItem: FormUI): Boolean =
                oldItem.id == newItem.id

            // Uses data-class style equality, so any changed field triggers a rebind of the row.
            override fun areContentsTheSame(oldItem: FormUI, newItem: FormUI): Boolean =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FormViewHolder(
            ItemBindingBase.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).apply {
                // Set once per holder; later binds only swap the item.
                this.viewModel = this@FormsAdapter.viewModel
            }
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Safe cast only because onCreateViewHolder always returns a FormViewHolder.
        holder as FormViewHolder
        // A paged list can return null for a placeholder position; in that case the row keeps its
        // previous item.
        getItem(position)?.let { formItem ->
            holder.binding.item = formItem
        }
    }

    class FormViewHolder(val binding: ItemBindingBase) : RecyclerView.ViewHolder(binding.root)
}
