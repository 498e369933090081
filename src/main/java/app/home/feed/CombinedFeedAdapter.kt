/*
 * Shows live-feed entries and news entries in one paged list, with the layout resource id standing
 * in as the view type. getItemViewType picks the layout from the item's class, onCreateViewHolder
 * builds the matching holder from that id, and onBindViewHolder binds by holder class. Taps go to
 * the view model's navigate, either to the gallery or to news details. DIFF_CALLBACK matches items
 * by baseId and treats them as unchanged only when they are equal.
 */
package app.home.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.livefeed.LiveFeedAdapter
import app.livefeed2.LiveFeed
import app.model2.BaseEntity
import app.news.feed.NewsViewHolder
import androidx.paging.PagedListAdapter
import hb.NewsListItemBinding
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.sciotovalleyoh.R
import gallery.GalleryNavDirections

class CombinedFeedAdapter(val viewModel: CombinedFeedViewModel) :
    PagedListAdapter<BaseEntity, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun getItemViewType(position: Int): Int {
        // A null item, such as a paging placeholder, falls into the else branch and gets the news
        // layout.
        return when (getItem(position)) {
            is LiveFeed -> R.layout.live_feed_list_item
            else -> R.layout.news_list_item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == R.layout.live_feed_list_item) {
            // Live-feed rows are inflated as a plain view without data binding, unlike the news
            // branch below.
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            return LiveFeedAdapter.LiveFeedViewHolder(view)
        }

        val inflater = LayoutInflater.from(parent.context)
        // The cast assumes every non-live-feed view type inflates to a NewsListItemBinding; a new
        // layout here would throw ClassCastException.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false, null) as NewsListItemBinding
        return NewsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LiveFeedAdapter.LiveFeedViewHolder -> {
                // A null item leaves the holder unbound for this pass.
                getItem(position)?.let {
                    // The cast holds because the view type was chosen from this same item's class;
                    // the gallery opens on the tapped image's index within images.
                    holder.bind(it as LiveFeed) { images, selectedIndex ->
                        viewModel.navigate(
                            GalleryNavDirections(
                                R.id.action_combinedFeed_to_galleryActivity,
                                images = images,
                                position = selectedIndex
                            )
                        )
                    }
                }
            }
            is NewsViewHolder -> {
                // Same null guard as the live-feed branch; the cast relies on every other item
                // class being NewsUI.
                getItem(position)?.let {
                    holder.bind(it as NewsUI) {
                        viewModel.navigate(CombinedFeedToNewsDetailsAction(it))
                    }
                }
            }
        }

    }

    companion object {
        // a: the items are fully equal; b: the items share the same base id
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BaseEntity>() {
            override fun areContentsTheSame(oldItem: BaseEntity, newItem: BaseEntity): Boolean {
                // Relies on BaseEntity's equals; false makes DiffUtil rebind the row.
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: BaseEntity, newItem: BaseEntity): Boolean {
                // Matching on baseId lets an edited entry count as a change to the same row, not a
                // removal plus an insertion.
                return oldItem.baseId == newItem.baseId
            }
        }
    }
}
