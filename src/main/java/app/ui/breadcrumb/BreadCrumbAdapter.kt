/*
 * Shows breadcrumbs in a RecyclerView, each row being a separator followed by a clickable title.
 * The separator, lastTitle and textColorRes fields are copied into each view holder when it is
 * created, so changing them affects only holders created afterwards. submitList replaces the
 * items, dispatches diff updates and then forces a full rebind. Clicks report the holder's
 * position at click time to the listener.
 */
package app.ui.breadcrumb

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.bindings.TitledItemBaseBinding
import app.util.intValueOrZero
import app.util.AppUtils.Companion.isNullOrZero

import com.branelor.core_ui.customviews.breadcrumb.BreadCrumbView
import com.branelor.sciotovalleyoh.R

class BreadCrumbAdapter(
    private val listener: BreadCrumbView.Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null is treated as an empty list by the count and by the diff's old size.
     */
    var items: List<BreadCrumb>? = null
    var separator = "/"
    var lastTitle: String? = null
    var textColorRes: Int = R.color.purpleEggplant

    /**
     * Keeps its own snapshot of the adapter's display settings, so it uses those rather than the
     * adapter's current values.
     */
    class BreadCrumbViewHolder(
        val binding: TitledItemBaseBinding,
        val separator: String,
        val lastTitle: String?,
        val textColorRes: Int,
        val listener: BreadCrumbView.Listener
    ): RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 0
        }
    }

    override fun getItemCount() = items?.size.intValueOrZero()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val recyclerViewHolder = holder as BreadCrumbViewHolder
        items?.getOrNull(position)?.run {
            // A null list gives lastIndex 0; with 3 items, only position 2 counts as last.
            val last = position == items?.lastIndex.intValueOrZero()

            with (recyclerViewHolder) {
                binding.setItemModel(this@run)
                binding.setTitle(separator)
                // Hides the separator on the first crumb, so no separator appears before the first
                // title.
                binding.titleView.visibility = if(position.isNullOrZero()) View.GONE else View.VISIBLE
                binding.subtitleView.apply {
                    setOnClickListener {
                        // Reads adapterPosition at click time so it reflects later moves; a -1
                        // result is ignored by BreadCrumbViewListener.
                        listener.onPositionClicked(recyclerViewHolder.adapterPosition)
                    }
                    // The last crumb gets Body2 and the configured colour, and every other crumb
                    // gets Body1 in grey.
                    setTextAppearance(
                        if (last) R.style.TextAppearance_Branelor_Body2
                        else R.style.TextAppearance_Branelor_Body1
                    )
                    setTextColor(
                        context.getColor(
                            if (last) recyclerViewHolder.textColorRes
                            else R.color.grey50
                        )
                    )
                    // The first row shows lastTitle when it is set, falling back to the crumb's
                    // own title; all other rows use their crumb's title.
                    text = recyclerViewHolder.lastTitle
                        ?.takeIf { position.isNullOrZero() }
                        ?: this@run.title
                }
                binding.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<TitledItemBaseBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_bread_crumb,
            parent,
            false
        )
        // Captures the adapter's current settings into the holder at creation time.
        return BreadCrumbViewHolder(binding, separator, lastTitle, textColorRes, listener)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<BreadCrumb>) {
        val diffResult = DiffUtil.calculateDiff(
            object : DiffUtil.Callback() {
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Identity uses full data-class equality of title and tag, while content
                    // compares only the tag.
                    return items?.get(oldItemPosition) == list[newItemPosition]
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return items?.get(oldItemPosition)?.tag == list[newItemPosition].tag
                }

                override fun getNewListSize() = list.size

                override fun getOldListSize() = items?.size.intValueOrZero()
            }
        )

        // Assigned before dispatching so that the item count during notifications matches the new
        // list.
        items = list
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
        // Rebinds every row after the diff, so the row that was previously last also loses its
        // last-row styling.
        this.notifyDataSetChanged()
    }
}
