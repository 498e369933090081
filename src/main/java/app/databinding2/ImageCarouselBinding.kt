/*
 * Binds a live-feed post that has an image gallery. The author avatar, author, status text and
 * time go into image and text views, and the post's images fill a pager whose tabs come from a
 * TabLayoutMediator. Setters record dirty bits (0x1 feed, 0x2 page state) and request a rebind;
 * invalidateAll sets 0x4. executeBindings rebinds the text when the feed bit or a full
 * invalidation is pending, and rebuilds the pager for any pending bit, passing the page state to
 * the images adapter.
 */
package app.databinding2

import com.branelor.sciotovalleyoh.BR
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.branelor.core_ui.customviews.ExpandableTextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.bindingadapters.TextBindingAdapter
import app.bindingadapters.ViewBindingAdapters
import app.livefeed.ImagesAdapter
import app.livefeed.KeyCallbackListener
import app.livefeed2.LiveFeed
import app.livefeed2.LiveFeedImage
import app.tracking.PageState

/**
 * Binding slots are passed to the superclass in its parameter order, not slot order; slot 6 is the
 * tab layout, found by id.
 */
class ImageCarouselBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : TabbedPagerBinding(
    bindingComponent,
    root,
    bindings[1] as ImageView,
    bindings[0] as ConstraintLayout,
    bindings[6] as TabLayout,
    bindings[2] as TextView,
    bindings[4] as ExpandableTextView,
    bindings[3] as TextView,
    bindings[5] as ViewPager2
) {

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds)
    )

    var mDirtyFlags: Long = -1
    /**
     * Kept between rebinds only so that the previous mediator can be detached before a new one
     * attaches.
     */
    private var mediator: TabLayoutMediator? = null

    init {
        this.imageView.setTag(null)
        this.container.setTag(null)
        this.subtitleView.setTag(null)
        this.descriptionView.setTag(null)
        this.titleView.setTag(null)
        this.pager.setTag(null)
        root.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this)
        invalidateAll()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun setStateViewModel(StateViewModel: PageState?) {
        this.mStateViewModel = StateViewModel
        synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2
        }
        notifyPropertyChanged(BR.stateViewModel)
        super.requestRebind()
    }

    override fun setFeedViewModel(FeedViewModel: LiveFeed?) {
        this.mFeedViewModel = FeedViewModel
        synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(BR.feedViewModel)
        super.requestRebind()
    }

    override fun executeBindings() {
        var _mFeedViewModelAuthor: String? = null
        var _mFeedViewModelDescription: String? = null
        var _mFeedViewModelTimeAgo: String? = null
        var _mFeedViewModelGetGalleryImages: List<LiveFeedImage>? = null
        var _mFeedViewModelAuthorAvatar: String? = null
        var mDirtyFlagsLocal: Long = 0
        synchronized(this) {
                mDirtyFlagsLocal = mDirtyFlags
                mDirtyFlags = 0
        }
        val _mFeedViewModel = this.mFeedViewModel
        val _mStateViewModel = this.mStateViewModel
        // Mask 0x7 matches any pending bit, while 0x5 matches only a feed change or a full
        // invalidation. Example: setStateViewModel alone gives 0x2, so the pager is rebuilt but
        // the text views keep their values.
        val dirtyFlagsVar2 = mDirtyFlagsLocal and 0x7
        if (dirtyFlagsVar2 != 0L) {
            if ((mDirtyFlagsLocal and 0x5) != 0L && _mFeedViewModel != null) {
                _mFeedViewModelAuthorAvatar = _mFeedViewModel.avatar
                _mFeedViewModelTimeAgo = _mFeedViewModel.time_ago
                _mFeedViewModelAuthor = _mFeedViewModel.author
                _mFeedViewModelDescription = _mFeedViewModel.status
            }
            // The image list is read for any pending bit, because the pager block below needs it
            // even when only the page state changed.
            if (_mFeedViewModel != null) {
                _mFeedViewModelGetGalleryImages = _mFeedViewModel.live_feed_images
            }
        }
        if ((mDirtyFlagsLocal and 0x5) != 0L) {
                if (getBuildSdkInt() >= 4) {
                        this.imageView.contentDescription = _mFeedViewModelAuthor
                        this.subtitleView.contentDescription = _mFeedViewModelAuthor
                        this.descriptionView.contentDescription = _mFeedViewModelDescription
                        this.titleView.contentDescription = _mFeedViewModelTimeAgo
                }
                // Loads the avatar URL into the image view, with the author as the next argument;
                // the remaining options are left null.
                ViewBindingAdapters.loadImage(this.imageView, _mFeedViewModelAuthorAvatar,
                        _mFeedViewModelAuthor, null, null, null)
                TextBindingAdapter.setText(this.subtitleView, _mFeedViewModelAuthor)
                TextBindingAdapter.setText(this.descriptionView, _mFeedViewModelDescription)
                TextBindingAdapter.setText(this.titleView, _mFeedViewModelTimeAgo)
        }
        if (dirtyFlagsVar2 != 0L) {
                val pager: ViewPager2 = this.pager
                val layout: TabLayout = this.tabLayout
                // The feed's image list and the page state must both be non-null at this point, or
                // the !! operators throw.
                val images = _mFeedViewModelGetGalleryImages!!
                val clickFunction = _mStateViewModel!!
                // Example: zero images hide both views, one image shows the pager but hides the
                // tabs, and two or more show both.
                pager.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
                layout.visibility = if (images.size > 1) View.VISIBLE else View.GONE
                val context = pager.context
                // A new adapter and a new mediator are created on every rebind, so the tabs always
                // follow the current image list; the previous mediator is detached first.
                pager.adapter = ImagesAdapter(context, images, clickFunction)
                mediator?.detach()
                mediator = TabLayoutMediator(layout, pager, KeyCallbackListener(pager)).apply { attach() }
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
     * Assignment clears any pending 0x1 or 0x2, but 0x4 satisfies both masks in executeBindings,
     * so every view is still refreshed.
     */
    override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4
        }
        super.requestRebind()
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.tabs, 6)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            BR.stateViewModel -> setStateViewModel(variable as PageState?)
            BR.feedViewModel -> setFeedViewModel(variable as LiveFeed?)
            else -> variableSet = false
        }
        return variableSet
    }
}
