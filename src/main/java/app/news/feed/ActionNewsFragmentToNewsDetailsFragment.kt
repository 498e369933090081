/*
 * Navigation directions from the news list to the news details screen. Reading arguments builds a
 * fresh Bundle that holds the NewsUI under "newsArticle", the key
 * NewsDetailsDialogFragmentArgs.fromBundle reads back.
 */
package app.news.feed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.sciotovalleyoh.R
import java.io.Serializable

data class ActionNewsFragmentToNewsDetailsFragment(val newsArticle: NewsUI) : NavDirections {
    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is checked first, so a NewsUI implementing both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(NewsUI::class.java)) {
            result.putParcelable("newsArticle", this.newsArticle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NewsUI::class.java)) {
            result.putSerializable("newsArticle", this.newsArticle as Serializable)
        } else {
            throw UnsupportedOperationException(NewsUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    override val actionId = R.id.action_newsFragment_to_newsDetailsFragment
}
