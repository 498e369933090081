/*
 * Pages live feed entries into rows that each hold an image pager. DiffUtil matches rows by id.
 * Binding a row gives it a callback that asks the view model to navigate to the gallery with the
 * image URLs and the tapped index. Each row sizes its pager from the first image's shape relative
 * to the screen width.
 */
package app.livefeed

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import app.databinding2.TabbedPagerBinding
import app.livefeed2.LiveFeed
import androidx.paging.PagedListAdapter
import app.tracking.PageState
import app.util.AppUtils.Companion.dpToPx
import com.branelor.sciotovalleyoh.R
import gallery.GalleryNavDirections

class LiveFeedAdapter(private val viewModel: LiveFeedViewModel) :
    PagedListAdapter<LiveFeed, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        LiveFeedViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.live_feed_list_item, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LiveFeedViewHolder).apply {
            // For placeholders that have not loaded yet, getItem returns null, and those rows are
            // left unbound.
            getItem(position)?.let { item ->
                bind(item) { images, index -> viewModel.navigate(
                    GalleryNavDirections(R.id.action_liveFeedFragment_to_liveFeedGalleryActivity, images, index)
                ) }
            }
        }
    }

    class LiveFeedViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {
        private val binding = TabbedPagerBinding.bind(parent).apply {
            // Pages are separated by a 12 dp margin, converted to pixels.
            pager.setPageTransformer(MarginPageTransformer(dpToPx(12)))
        }

        fun bind(item: LiveFeed, action: (Array<String>, Int) -> Unit) {
            binding.feedViewModel = item
            // A fresh PageState on each bind carries this row's navigation callback.
            binding.stateViewModel = PageState().apply { this.action = action }
            // With no images, the pager keeps its current layout params, including a height set
            // when the view was bound earlier.
            if(item.live_feed_images.isNotEmpty()) {
                val firstImage = item.live_feed_images.first()
                // Height is screen width / image width × image height. For example, a 1080 px
                // screen and a 540×400 image give 1080 / 540 × 400 = 800 px.
                val targetHeight =
                    (Resources.getSystem().displayMetrics.widthPixels / firstImage.width * firstImage.height).toInt()
                binding.pager.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT, when {
                        targetHeight > dpToPx(400) -> dpToPx(400)
                        targetHeight < dpToPx(160) -> dpToPx(160)
                        else -> {
                            targetHeight
                        }
                    }
                )
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = DiffCallback()
    }

    class DiffCallback : DiffUtil.ItemCallback<LiveFeed>() {

        /**
         * Rows are matched by id, so an entry with the same id but new data is updated in place
         * rather than replaced.
         */
        override fun areItemsTheSame(oldItem: LiveFeed, newItem: LiveFeed): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Relies on LiveFeed's equals to decide whether a matched row must be rebound.
         */
        override fun areContentsTheSame(oldItem: LiveFeed, newItem: LiveFeed): Boolean {
            return oldItem == newItem
        }
    }
}
