/*
 * Lists NamedEntity items for the selection dialog. Entities with id 0 get a header row; all
 * others get an item row. For item rows, createHolder reads the view model's enabled flag at
 * creation: true inflates a radio row, and false or null inflates a plain row. All three bindings
 * receive the view model, and onBindViewHolder only sets the item, so row behaviour comes from
 * each layout and the view model.
 */
package app.selection.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.feature.NamedEntity
import app.util.AppUtils
import com.branelor.sciotovalleyoh.R
import app.selection.binding.SelectionHeaderBinding
import app.selection.binding.SelectionItemBinding
import app.selection.binding.SelectionRadioItemBinding
import ui.lifecycle.LifecycleListAdapter
import ui.lifecycle.LifecycleViewHolder

class SelectionAdapter(private val viewModel: SelectionViewModel) :
    LifecycleListAdapter<NamedEntity, LifecycleViewHolder>(diffCallback) {

    override fun getItemViewType(position: Int): Int {
        // The layout resource ids double as view types, so createHolder switches on the same
        // values that this method returns.
        return if (getItem(position).entityId == 0L) {
            R.layout.selection_dialog_list_header
        } else {
            R.layout.selection_dialog_list_item
        }
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        // The holder's type was fixed in createHolder; each branch sets the same item on its own
        // binding type.
        when (holder) {
            is SelectionItemViewHolder -> {
                holder.binding.item = getItem(position)
            }
            is RadioItemViewHolder -> {
                holder.binding.item = getItem(position)
            }
            is SelectionHeaderViewHolder -> {
                holder.binding.item = getItem(position)
            }
        }
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        return when (viewType) {
            R.layout.selection_dialog_list_item -> {
                // enabled is read only when a holder is created, not when it is bound. Both row
                // styles share one view type, so rows that already exist keep their style if the
                // flag changes later.
                if (AppUtils.booleanValueOrFalse(viewModel.enabled.value)) {
                     RadioItemViewHolder(
                        DataBindingUtil.inflate<SelectionRadioItemBinding>(
                            LayoutInflater.from(parent.context),
                            R.layout.selection_dialog_radio_list_item,
                            parent,
                            false
                        ).apply {
                            setViewModel(this@SelectionAdapter.viewModel)
                        })
                } else {
                    SelectionItemViewHolder(
                        DataBindingUtil.inflate<SelectionItemBinding>(
                            LayoutInflater.from(parent.context),
                            R.layout.selection_dialog_list_item,
                            parent,
                            false
                        ).apply {
                            setViewModel(this@SelectionAdapter.viewModel)
                        })
                }

            }
            R.layout.selection_dialog_list_header -> {
                SelectionHeaderViewHolder(
                    DataBindingUtil.inflate<SelectionHeaderBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.selection_dialog_list_header,
                        parent,
                        false
                    ).apply {
                        setViewModel(this@SelectionAdapter.viewModel)
                    })
            }
            else -> {
                // Only the two layout ids returned by getItemViewType are expected; any other view
                // type throws.
                throw IllegalStateException()
            }
        }
    }

    class SelectionDiffCallback : DiffUtil.ItemCallback<NamedEntity>() {
        override fun areItemsTheSame(oldItem: NamedEntity, newItem: NamedEntity): Boolean {
            // Rows are the same when entityId matches, so all headers, each with id 0, count as
            // the same item to DiffUtil.
            return oldItem.entityId == newItem.entityId
        }

        override fun areContentsTheSame(oldItem: NamedEntity, newItem: NamedEntity): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        /**
         * One callback instance, which holds no state, is shared by every adapter.
         */
        private val diffCallback = SelectionDiffCallback()
    }
}
