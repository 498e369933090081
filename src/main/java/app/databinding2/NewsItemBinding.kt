/*
 * Binds a news row from a combined-feed item: the author and content become the content
 * descriptions of the avatar and label, and a click opens the news screen. Setters set dirty bits
 * (0x1 item, 0x2 view model) and request a rebind. invalidateAll sets 0x4, which is also the only
 * bit that attaches the click listener. A click copies the item's fields into a NewsUI and
 * navigates through the home view model.
 */
package app.databinding2

import com.branelor.sciotovalleyoh.BR
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.media.news.ui.model.NewsUI
import app.callback.ClickCallback
import app.feed.CombinedFeed
import app.feed2.HomeToNewsDirections
import app.feed2.HomeViewModel

class NewsItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : AvatarLabelBinding(
    bindingComponent,
    root,
    bindings[0] as ConstraintLayout,
    bindings[1] as ImageView,
    bindings[2] as TextView
), ClickCallback.ClickHandler {

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null)
    )

    var mDirtyFlags: Long = -1

    val mCallback12: ClickCallback

    init {
        this.container.setTag(null)
        this.avatarImage.setTag(null)
        this.labelText.setTag(null)
        root.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this)
        mCallback12 = ClickCallback(this, 1)
        invalidateAll()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun setLiveFeedItem(Item: CombinedFeed?) {
        this.liveFeedItem = Item
        synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1
        }
        // Notifies BR.item although the setter is named setLiveFeedItem; this matches the id that
        // setVariable routes here.
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }

    override fun setViewModel(ViewModel: HomeViewModel?) {
        this.viewModel = ViewModel
        synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    override fun onClickCallback(index: Int) {
        val _mItem = this.liveFeedItem
        val _mViewModel = this.viewModel
        // Clicks before the view model is set do nothing; once it is set, a null item throws on
        // the !!.
        if (_mViewModel != null) {
            val combinedFeed = _mItem!!
            val newsUI = NewsUI(combinedFeed.id, combinedFeed.title, combinedFeed.content, combinedFeed.content_text,
                    combinedFeed.status, combinedFeed.author, combinedFeed.author_avatar, combinedFeed.cover_image,
                    combinedFeed.link, combinedFeed.gallery_images ?: emptyList())
            _mViewModel.navigate(HomeToNewsDirections(newsUI))
        }
    }

    override fun executeBindings() {
        var itemAuthor: String? = null
        var itemContent: String? = null
        var mDirtyFlagsLocal: Long = 0
        synchronized(this) {
                mDirtyFlagsLocal = mDirtyFlags
                mDirtyFlags = 0
        }
        val _mItem = this.liveFeedItem
        // Example: after setViewModel alone the flags are 0x2, and 0x2 and 0x5 is zero, so nothing
        // is rebound.
        val dirtyFlagsVar1 = mDirtyFlagsLocal and 0x5
        if (dirtyFlagsVar1 != 0L) {
            if (_mItem != null) {
                itemAuthor = _mItem.author
                itemContent = _mItem.content
            }
        }
        if ((mDirtyFlagsLocal and 0x4) != 0L) {
                this.container.setOnClickListener(this.mCallback12)
        }
        if (dirtyFlagsVar1 != 0L) {
                // Only content descriptions are written here; this method does not set the label's
                // text or the avatar image.
                if (getBuildSdkInt() >= 4) {
                        this.avatarImage.contentDescription = itemAuthor
                        this.labelText.contentDescription = itemContent
                }
        }
    }

    override fun hasPendingBindings(): Boolean  {
        synchronized(this) {
                if (mDirtyFlags != 0L) {
                        return true
                }
        }
        return false
    }

    /**
     * Replacing the flags with 0x4 still matches the item mask 0x5 and the listener check.
     */
    override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4
        }
        super.requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            BR.item -> setLiveFeedItem(variable as CombinedFeed?)
            BR.viewModel -> setViewModel(variable as HomeViewModel?)
            else -> variableSet = false
        }
        return variableSet
    }
}
