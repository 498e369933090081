/*
 * Holds the gallery screen arguments, a start position and an optional image array, and rebuilds
 * them from a Bundle. It overrides toString, hashCode and equals so the array is handled through
 * Arrays and content hashing rather than the defaults.
 */
package gallery

import android.os.Bundle
import androidx.navigation.NavArgs
import java.util.Arrays

public data class GalleryActivityArgs(
  val position: Int,
  val images: Array<String>?,
) : NavArgs {
  /**
   * No-argument form yields position 0 and no images, the same values fromBundle uses when keys
   * are absent.
   */
  public constructor() : this(0, null)

  @Suppress("CAST_NEVER_SUCCEEDS")
  override fun toString(): String {
    val sb = StringBuilder("GalleryActivityArgs(")
    sb.append("images=")
    sb.append(Arrays.toString(images))
    sb.append(", ")
    sb.append("position=")
    sb.append(position.toString())
    sb.append(")")
    return sb.toString()
  }

  override fun hashCode(): Int {
    // A null array contributes 0; for example no images and position 3 gives 31 * 0 + 3 = 3.
    var result = images?.contentHashCode() ?: 0
    result = 31 * result + position
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // The class check rejects subclasses as well as unrelated types.
    if (other == null || other::class != this::class) return false

    other as GalleryActivityArgs

    // The images array is compared by reference, not by content
    if (images != other.images) return false
    if (position != other.position) return false

    return true
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): GalleryActivityArgs {
      // The class loader is set on the bundle before it is read.
      bundle.classLoader = GalleryActivityArgs::class.java.classLoader
      val images : Array<String>?
      if (bundle.containsKey("images")) {
        images = bundle.getStringArray("images")
      } else {
        images = null
      }
      val position : Int
      if (bundle.containsKey("position")) {
        position = bundle.getInt("position")
      } else {
        position = 0
      }
      return GalleryActivityArgs(position, images)
    }
  }
}
