package databinding

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.media.news.ui.model.NewsUI

/**
 * Binding of news_detail_dialog_fragment (one article in a bottom sheet): the views it holds and
 * the article variable; hb.NewsDetailDialogFragmentBinding does the binding itself.
 */
abstract class NewsDetailBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    val clTopArea: View,
    val ivFeaturedImage: ImageView,
    val ivAuthorImage: ImageView,
    val wvNewsArticle: WebView
) : ViewDataBinding(bindingComponent, root, 0) {

    var newsArticle: NewsUI? = null
        set(value) {
            field = value
            onArticleChanged()
        }

    protected abstract fun onArticleChanged()

    /** The article has no BR id: the dialog sets it directly. */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
}
