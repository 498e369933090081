/*
 * Describes navigation from the form details screen to the web view destination, carrying a url
 * and an optional title. arguments builds a fresh Bundle on every read, storing the title even
 * when it is null. Equality and hashing use both fields.
 */
package app.forms.details

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.sciotovalleyoh.R

class FormsToWebViewAction(
  public val url: String,
  public val title: String?,
) : NavDirections {
  public override val actionId: Int = R.id.action_formsV2DetailsFragment_to_webViewActivity

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("url", this.url)
      result.putString("title", this.title)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
        return true
    }
    if (other == null || this::class != other::class) {
        return false
    }
    other as FormsToWebViewAction
    if (url != other.url) {
        return false
    }
    if (title != other.title) {
        return false
    }
    return true
  }

  public override fun hashCode(): Int {
    var result = url.hashCode()
    // A null title contributes 0, so url "a" with a null title hashes to 31 * 97 = 3007.
    result = 31 * result + (title?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String =
      "ActionFormsV2DetailsFragmentToWebViewActivity(" + "url=" + url + ", title=" + title + ")"
}
