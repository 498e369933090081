/*
 * Binds image URL strings to gallery rows using Glide. Each row is inflated through data binding
 * and then loaded as a bitmap into a GalleryImageTarget, which picks padding and corners by shape.
 */
package gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.sciotovalleyoh.R
import com.bumptech.glide.RequestManager

class GalleryAdapter(
  private val listOfImages: Array<String>,
  private val glideRequests: RequestManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Row count follows the array size; the array is never changed here.
   */
  override fun getItemCount() = listOfImages.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Assumes every holder came from onCreateViewHolder below, since there is a single view type.
    val galleryHolder = holder as GalleryViewHolder
    // Requesting a bitmap lets the target measure height and width before display.
    glideRequests
        .asBitmap()
        .load(listOfImages[position])
        .into(
          GalleryImageTarget(
            viewHolder = galleryHolder,
            view = holder.binding.image
          )
        )
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return GalleryViewHolder(
      DataBindingUtil.inflate(
        LayoutInflater.from(parent.context),
        R.layout.gallery_item,
        parent,
        false
      )
    )
  }
}
