/*
 * List adapter for class menu sections: DiffUtil compares entries by section type and then by
 * equality. Each new holder's binding receives the shared view model once, and binding later sets
 * only the row's item.
 */
package pririlor

import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.badges.ui.PririLorItemBinding
import app.classmenu.PririLorUI
import ui.lifecycle.LifecycleListAdapter
import ui.lifecycle.LifecycleViewHolder

class PririLorAdapter(
    private val viewModel: PririLorViewModel
) : LifecycleListAdapter<PririLorUI, LifecycleViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        // Assumes every holder came from createHolder.
        val classSectionViewHolder = holder as PririLorViewHolder
        val pririLor = getItem(position)

        // A null item leaves the previous binding in place.
        pririLor?.let {
            classSectionViewHolder.binding.item = it
        }
    }

    override fun createHolder(parent: android.view.ViewGroup, viewType: Int): LifecycleViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val classSectionItemBinding = PririLorItemBinding.inflate(
            layoutInflater,
            parent,
            false
        )
        // Set at creation rather than at bind, since the view model is the same for every row.
        classSectionItemBinding.viewModel = viewModel
        return PririLorViewHolder(classSectionItemBinding)
    }

    class DiffCallback : DiffUtil.ItemCallback<PririLorUI>() {

        override fun areItemsTheSame(
            oldItem: PririLorUI,
            newItem: PririLorUI
        ): Boolean {
            // Type acts as the identity, so two entries with the same type are treated as the same
            // row.
            return oldItem.type == newItem.type
        }

        override fun areContentsTheSame(
            oldItem: PririLorUI,
            newItem: PririLorUI
        ): Boolean {
            // Equality decides whether a row with an unchanged type is redrawn.
            return oldItem == newItem
        }
    }

    companion object {
        /**
         * One callback instance is shared by every adapter.
         */
        private val diffCallback = DiffCallback()
    }
}
