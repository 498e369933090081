/*
 * Shows paged Menu items in a RecyclerView. Each row is a data-bound DiningListItemBinding inside
 * a DiningViewHolder, and every row shares the screen's DiningViewModel and the same header and
 * body text styles. Each holder carries its own lifecycle, and the adapter moves that lifecycle
 * when the row is attached to the window and when it is recycled.
 */
package dining.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.menu.Menu
import com.branelor.sciotovalleyoh.R
import dining.databinding.DiningListItemBinding

class DiningListAdapter(private val viewModel: DiningViewModel) :
    PagedListAdapter<Menu, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // The cast holds because onCreateViewHolder only ever creates DiningViewHolder.
        with((holder as DiningViewHolder).binding) {
            menu = item
            // Applies the new menu now rather than on the next frame, so a reused row does not
            // briefly show the menu it held before.
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DiningViewHolder(
            DiningListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).apply {
                // Every row binds to the same view model, so its actions reach the screen's state.
                viewModel = this@DiningListAdapter.viewModel
                headerStyle = R.style.TextAppearance_Branelor_H4
                bodyStyle = R.style.TextAppearance_Branelor_Body1
            }
        )

    /**
     * This pairs with onViewAttachedToWindow; the holder updates its own lifecycle state once its
     * row is recycled.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as DiningViewHolder).updateLifecycleState()
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        with(holder as DiningViewHolder) {
            attached = true
            // The holder is marked attached, and its lifecycle is moved to CREATED, each time its
            // row enters the window.
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Menu>() {

            override fun areItemsTheSame(oldItem: Menu, newItem: Menu): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: Menu, newItem: Menu): Boolean =
                oldItem.id == newItem.id
        }
    }
}
