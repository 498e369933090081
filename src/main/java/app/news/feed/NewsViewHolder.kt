/*
 * Binds one news row: it sets the data-binding item, sends taps on the title and content to a
 * callback, and loads the author avatar and an optional cover image through Glide. When there is
 * no cover URL, the cover view is cleared and hidden, so a recycled row never keeps an earlier
 * item's picture.
 */
package app.news.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.sciotovalleyoh.R
import com.bumptech.glide.Glide
import hb.NewsListItemBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class NewsViewHolder(
    val binding: NewsListItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: NewsUI?, callback: (NewsUI) -> Unit) {
        binding.item = item
        binding.root.apply {
            // Taps do nothing while the item is null; otherwise the non-null item is passed to the
            // callback.
            val clickListener = View.OnClickListener {
                item?.let { callback(it) }
            }
            with(binding) {
                titleView.setOnClickListener(clickListener)
                contentView.setOnClickListener(clickListener)
            }
            Glide.with(context).load(item?.author_avatar)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_default_avatar)
                .into(binding.avatarView)
            val coverImage = item?.cover_image
            if (coverImage.isNullOrBlank()) {
                Glide.with(context).clear(binding.coverImageView)
                binding.coverImageView.visibility = View.GONE
            } else {
                binding.coverImageView.visibility = View.VISIBLE
                Glide.with(context).load(item?.cover_image)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(AppUtils.dpToPx(4))
                    )
                    .into(binding.coverImageView)
            }
            // Applies the pending binding at once, so the row's views show the new item within
            // this bind call.
            binding.executePendingBindings()
        }
    }
}
