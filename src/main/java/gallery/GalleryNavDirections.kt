/*
 * Navigation action that packs the image array and start position into a Bundle under the keys
 * that GalleryActivityArgs.fromBundle reads.
 */
package gallery

import android.os.Bundle
import androidx.navigation.NavDirections

class GalleryNavDirections(
  override val actionId: Int,
  val images: Array<String>?,
  val position: Int,
) : NavDirections {
  override val arguments: Bundle
    get() {
      // A new Bundle is built on every read of arguments.
      val result = Bundle()
      result.putStringArray("images", this.images)
      result.putInt("position", this.position)
      return result
    }
}
