/*
 * Fills the news detail dialog's title, author and age text views from the parent's newsArticle.
 * mapBindings collects eight views by the indexes in viewsWithIds: the first four go to
 * NewsDetailBinding's constructor and the last three stay private here. onArticleChanged and
 * invalidateAll set bits in dirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the lock and rewrites all three texts when either bit is set.
 */
package hb

import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.sciotovalleyoh.R
import databinding.NewsDetailBinding

/**
 * Binds news_detail_dialog_fragment: the article's title, author and age. The images and the
 * article's HTML are loaded by NewsDetailsDialogFragment.
 */
class NewsDetailDialogFragmentBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : NewsDetailBinding(
    bindingComponent, view,
    bindings[1] as View,
    bindings[2] as ImageView,
    bindings[3] as ImageView,
    bindings[4] as WebView
) {

    private val titleView = bindings[5] as TextView
    private val authorView = bindings[6] as TextView
    private val timeAgoView = bindings[7] as TextView

    // Pending changes: 0x1 article, 0x2 full rebind
    private var dirtyFlags: Long = -1L

    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            viewsWithIds.put(R.id.news_detail_top_area, 1)
            viewsWithIds.put(R.id.news_detail_featured_image, 2)
            viewsWithIds.put(R.id.news_detail_author_image, 3)
            viewsWithIds.put(R.id.news_detail_article, 4)
            viewsWithIds.put(R.id.news_detail_title, 5)
            viewsWithIds.put(R.id.news_detail_author, 6)
            viewsWithIds.put(R.id.news_detail_time_ago, 7)
        }
    }

    /**
     * The count 8 covers indexes 0 to 7, where index 0 is the root.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component, view,
        ViewDataBinding.mapBindings(component, view, 8, null, viewsWithIds)
    )

    init {
        (bindings[0] as View).tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun onArticleChanged() {
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        super.requestRebind()
    }

    override fun executeBindings() {
        val dirty: Long
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a change that arrives
            // while the texts are written sets fresh bits for the next pass.
            dirty = dirtyFlags
            dirtyFlags = 0
        }
        // The infix `and` binds tighter than `!=`, so this tests the masked bits. 0x3 covers both
        // an article change and a full rebind. With a null article, all three texts are set to
        // null.
        if (dirty and 0x3L != 0L) {
            val article = newsArticle
            titleView.text = article?.title
            authorView.text = article?.author
            timeAgoView.text = article?.time_ago
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This is an assignment, so a pending 0x1 is dropped; that is harmless because 0x2
            // rewrites the same three texts.
            dirtyFlags = 0x2L
        }
        super.requestRebind()
    }
}
