/*
 * Holds one bare ImageView as the row view of ImagesAdapter.
 */
package app.livefeed

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class ImageViewHolder(view: ImageView) : RecyclerView.ViewHolder(view)
