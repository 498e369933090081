/*
 * Describes navigation from the home screen to a news article's details, carrying one NewsUI under
 * the key "newsArticle" with the action id taken from resources. Equality and hash code depend
 * only on newsArticle, so two instances holding equal articles compare equal.
 */
package app.feed2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.sciotovalleyoh.R
import java.io.Serializable

class HomeToNewsDirections(val newsArticle: NewsUI) : NavDirections {

    override val arguments: Bundle
        get() {
            val out = Bundle()
            // The check is made against the NewsUI class, not the instance, and Parcelable wins
            // when both types apply. If neither applies, reading arguments throws, while
            // construction does not.
            if (Parcelable::class.java.isAssignableFrom(NewsUI::class.java)) {
                out.putParcelable("newsArticle", newsArticle as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(NewsUI::class.java)) {
                out.putSerializable("newsArticle", newsArticle as Serializable)
            } else {
                throw UnsupportedOperationException(
                    NewsUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return out
        }

    override val actionId: Int = R.id.action_homeFragment_to_newsDetailsFragment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as HomeToNewsDirections
        return newsArticle == other.newsArticle
    }

    override fun hashCode(): Int = newsArticle.hashCode()

    override fun toString(): String = "ActionHomeFragmentToNewsDetailsFragment(newsArticle=$newsArticle)"
}
