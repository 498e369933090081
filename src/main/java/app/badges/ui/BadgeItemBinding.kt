/*
 * Binds one badge list row to a PririLorUI item. Setting the item or the view model marks a dirty
 * bit and requests a rebind, and executeBindings later copies the item's name, icon and badge
 * count into the image, text and badge views. Bit 1 marks the item, bit 2 the view model and bit 4
 * a full invalidation. Clicks on the root layout come back through onClickIndex, which selects the
 * item's tab in the view model's repository and posts an event.
 */
package app.badges.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.classmenu.PririLorUI
import app.common.Event
import pririlor.PririLorViewModel
import com.branelor.core_ui.customviews.BadgeView
import com.branelor.sciotovalleyoh.R
import ui.clicks.ClickForwarder

class BadgeItemBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : PririLorItemBinding(component, view, os[3] as ImageView, os[1] as BadgeView, os[2] as TextView), ClickForwarder.ClickCallback {
    val rootLayout: ConstraintLayout
    /**
     * Starts at -1, with all bits set. invalidateAll in init then replaces it with 0x4.
     */
    private var dirtyFlags = -1L
    private val clickListener: ClickForwarder

    /**
     * mapBindings collects 4 views. The private constructor reads index 0 as the root layout, 1 as
     * the badge, 2 as the text and 3 as the image.
     */
    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, null))

    override fun setItem(value: PririLorUI?) {
        item = value
        synchronized(this) { dirtyFlags = dirtyFlags or 1 }
        notifyPropertyChanged(6)
        requestRebind()
    }

    override fun setViewModel(value: PririLorViewModel?) {
        viewModel = value
        synchronized(this) { dirtyFlags = dirtyFlags or 2 }
        notifyPropertyChanged(47)
        requestRebind()
    }

    public override fun executeBindings() {
        // The flags are read and cleared under the same lock the setters use. A change made while
        // binding sets fresh bits and gets its own pass instead of being lost.
        val dirtyFlags = synchronized(this) {
            val tempDirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
            tempDirtyFlags
        }

        val Item = this.item
        var ItemGetNameValue = 0
        var ItemGetIconValue = 0
        var ItemGetBadgeCountValue = 0
        // 0x5 covers the item bit and the full-invalidation bit. A view model change alone (bit 2)
        // leaves these views untouched.
        if (dirtyFlags and 0x5L != 0L) {
            if (Item != null) {
                // name is a string resource id, used below both for the image's content
                // description and for the text.
                ItemGetNameValue = Item.name
                ItemGetIconValue = Item.icon
                ItemGetBadgeCountValue = Item.badgeCount
            }
        }

        if (dirtyFlags and 0x5L != 0L) {
            imageView.contentDescription =
                imageView.context.getString(ItemGetNameValue)
            imageView.setImageResource(ItemGetIconValue)
            badgeView.badgeCount = ItemGetBadgeCountValue
            textView.setText(ItemGetNameValue)
        }
        // The listener is only attached on a full invalidation, because clickListener is created
        // once in init and never replaced.
        if (dirtyFlags and 0x4L != 0L) {
            rootLayout.setOnClickListener(clickListener)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, sender: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Does nothing until both the item and the view model are set.
     */
    override fun onClickIndex(index: Int) {
        val item = this.item
        val viewModel = this.viewModel
        if (item != null && viewModel != null) {
            val selectType = item.type
            viewModel.classesRepository.selectTab(selectType)
            // Posts a fresh Event around a plain object, so observers are notified even though no
            // data is carried.
            viewModel.mutableItems.postValue(Event(Any()))
        }
    }

    init {
        imageView.tag = null
        rootLayout = os[0] as ConstraintLayout
        rootLayout.tag = null
        badgeView.tag = null
        textView.tag = null
        // Registers this binding on the root view under R.id.dataBinding so it can be found from
        // that view.
        view.setTag(R.id.dataBinding, this)
        clickListener = ClickForwarder(this)
        // Must come after clickListener is assigned: it sets bit 4, so the first executeBindings
        // fills the views and attaches the listener.
        invalidateAll()
    }
}
