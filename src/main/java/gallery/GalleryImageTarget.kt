/*
 * Glide target that styles a loaded bitmap by its shape before placing it in the row's zoomable
 * image. Tall images get portrait padding and rounded corners; the rest get landscape padding and
 * are shown unrounded.
 */
package gallery

import android.graphics.Bitmap
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.branelor.sciotovalleyoh.R
import com.jsibbold.zoomage.ZoomageView
import com.bumptech.glide.request.target.ImageViewTarget

internal class GalleryImageTarget(
  private val viewHolder: GalleryViewHolder,
  view: ZoomageView
) : ImageViewTarget<Bitmap>(view) {

  /**
   * A null bitmap leaves the image view untouched.
   */
  override fun setResource(bitmap: Bitmap?) {
    bitmap?.let {
      // Strictly taller counts as portrait: 600x800 takes this branch, while 800x800 and 800x600
      // fall to the else branch.
      if (it.height > it.width) {
        val padding =
            viewHolder.binding.root.resources.getDimensionPixelSize(R.dimen.portrait_gallery_image_padding)
        val cornerRadius =
            viewHolder.binding.root.resources.getDimension(R.dimen.portrait_gallery_image_rounded_corners)
        viewHolder.binding.image.setPadding(padding, padding, padding, padding)
        // Wrapping in a RoundedBitmapDrawable is what allows the corner radius; a plain bitmap has
        // none.
        val bitmapDrawable = RoundedBitmapDrawableFactory.create(
            viewHolder.binding.root.resources, it
        ).apply {
          this.cornerRadius = cornerRadius
        }
        viewHolder.binding.image.setImageDrawable(bitmapDrawable)
      } else {
        val padding =
            viewHolder.binding.root.resources.getDimensionPixelSize(R.dimen.landscape_gallery_image_padding)

        // The same padding applies to all four sides.
        viewHolder.binding.image.setPadding(padding, padding, padding, padding)
        viewHolder.binding.image.setImageBitmap(it)
      }
    }
  }
}
