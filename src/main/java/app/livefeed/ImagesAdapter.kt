/*
 * Shows a list of feed images as full-size, center-cropped slides and loads each URL with Glide.
 * Each slide gets a click listener that reports the whole URL list and the tapped position to the
 * action of clickFunction.
 */
package app.livefeed

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.livefeed2.LiveFeedImage
import app.tracking.PageState
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class ImagesAdapter(
    val context: Context,
    val images: List<LiveFeedImage>,
    val clickFunction: PageState
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = images.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds every item view as an ImageView.
        val imageView = (holder.itemView as ImageView)
        imageView.contentDescription = images[position].alt_text
        imageView.isFocusable = true

        // Glide loads the URL asynchronously, center-crops it, and then rounds its corners with a
        // 16-pixel radius.
        Glide.with(context)
            .load(images[position].url)
            .transform(CenterCrop(), RoundedCorners(16))
            .into(imageView)

        // A new listener on each bind captures the current position and replaces any listener left
        // on a recycled view.
        imageView.setOnClickListener(
            ImageClickListener(this, position)
        )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is created in code rather than inflated, so it has no parent layout params
        // until they are set below.
        val slideView = ImageView(context)
        slideView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        slideView.scaleType = ImageView.ScaleType.CENTER_CROP

        return ImageViewHolder(slideView)
    }
}
