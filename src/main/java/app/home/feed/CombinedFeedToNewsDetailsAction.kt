/*
 * Navigation directions from the combined feed to the news details screen, carrying one article.
 * The navigation library reads actionId to pick the graph action and arguments to get a fresh
 * Bundle, built on each access, holding the article under the key "newsArticle".
 */
package app.home.feed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.sciotovalleyoh.R
import java.io.Serializable

data class CombinedFeedToNewsDetailsAction(
    val newsArticle: NewsUI
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_combinedFeed_to_newsDetailsFragment
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // Parcelable is checked before Serializable, so a type implementing both is stored as
            // a Parcelable; one implementing neither throws when the arguments are read.
            if (Parcelable::class.java.isAssignableFrom(NewsUI::class.java)) {
                bundle.putParcelable("newsArticle", newsArticle as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(NewsUI::class.java)) {
                bundle.putSerializable("newsArticle", newsArticle as Serializable)
            } else {
                throw UnsupportedOperationException("${NewsUI::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return bundle
        }

    override fun toString(): String = "ActionCombinedFeedToNewsDetailsFragment(newsArticle=$newsArticle)"
}
