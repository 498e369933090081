/*
 * Holds the NewsUI argument of the news details screen. fromBundle rebuilds it from the
 * "newsArticle" key that ActionNewsFragmentToNewsDetailsFragment writes, and throws rather than
 * returning a partial result.
 */
package app.news.feed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.media.news.ui.model.NewsUI
import java.io.Serializable

data class NewsDetailsDialogFragmentArgs(
    val newsArticle: NewsUI
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsDetailsDialogFragmentArgs {

            // Setting the class loader lets the parcelled or serialized NewsUI be resolved when
            // the bundle is unpacked.
            bundle.classLoader = NewsDetailsDialogFragmentArgs::class.java.classLoader

            val newsArticle: NewsUI?

            if (bundle.containsKey("newsArticle")) {
                // Parcelable and Serializable values are both read back through the same untyped
                // get followed by a cast.
                if (Parcelable::class.java.isAssignableFrom(NewsUI::class.java) ||
                    Serializable::class.java.isAssignableFrom(NewsUI::class.java)
                ) {
                    // A key that is present but holds null fails here, with a different message
                    // from the missing-key case below.
                    newsArticle = bundle.get("newsArticle") as NewsUI?
                    if (newsArticle == null) {
                        throw IllegalArgumentException("Argument \"newsArticle\" is marked as non-null but" +
                                " was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        NewsUI::class.java.name + " must implement Parcelable or Serializable or" +
                                " must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"newsArticle\" is missing and" +
                        " does not have an android:defaultValue")
            }
            return NewsDetailsDialogFragmentArgs(newsArticle = newsArticle)
        }

    }

}
