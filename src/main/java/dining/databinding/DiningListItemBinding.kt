/*
 * Binding for one day's menu row. The menu and style setters record dirty bits and request a
 * rebind, and the view model setter records its bit and notifies. executeBindings takes the bits
 * under the lock and rewrites only the views those bits cover. The views come from mapBindings in
 * a fixed order: 0 is the root layout and 1 to 9 are the texts. inflate builds the binding
 * directly from the inflated view.
 */
package dining.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.bindingadapters.TextBindingAdapter
import app.menu.Menu
import com.branelor.sciotovalleyoh.R
import dining.ui.DiningViewModel

/**
 * Binding of dining_list_item: one day's menu (the date block and the breakfast, lunch and dinner
 * sections). A meal with no text hides its section. The header and body text appearances are set
 * by the adapter.
 */
class DiningListItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, view, 0) {

    /**
     * The indices follow the order mapBindings returns: 1 to 3 are the date block, then a header
     * and body pair for breakfast, lunch and dinner.
     */
    val tvMonth: TextView = bindings[1] as TextView
    val tvDayOfMonth: TextView = bindings[2] as TextView
    val tvDayOfWeek: TextView = bindings[3] as TextView
    val tvBreakfastHeader: TextView = bindings[4] as TextView
    val tvBreakfast: TextView = bindings[5] as TextView
    val tvLunchHeader: TextView = bindings[6] as TextView
    val tvLunch: TextView = bindings[7] as TextView
    val tvDinnerHeader: TextView = bindings[8] as TextView
    val tvDinner: TextView = bindings[9] as TextView

    // Pending changes: 0x1 menu, 0x2 styles, 0x4 view model, 0x8 full rebind
    private var dirtyFlags: Long = -1L

    var menu: Menu? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            super.requestRebind()
        }

    /**
     * Both styles share bit 0x2, so changing either one reapplies both in executeBindings.
     */
    var headerStyle: Int = 0
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            super.requestRebind()
        }

    var bodyStyle: Int = 0
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            super.requestRebind()
        }

    /**
     * Unlike the other setters, this one calls notifyPropertyChanged(46) and does not request a
     * rebind.
     */
    var viewModel: DiningViewModel? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            notifyPropertyChanged(46)
        }

    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 10, null, null)
    )

    /**
     * The tags that mapBindings used to place the views are cleared. The dataBinding tag on the
     * root lets the binding be found from the view, and invalidateAll schedules the first full
     * bind.
     */
    init {
        (bindings[0] as LinearLayout).tag = null
        for (i in 1..9) {
            (bindings[i] as View).tag = null
        }
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * No observables are registered (zero slots), so no field change needs handling.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    /** The view model is the layout's one variable in BR (46); the others are set directly. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != 46) return false
        viewModel = value as DiningViewModel?
        return true
    }

    override fun executeBindings() {
        val dirty: Long
        // The flags are read and reset in one locked step, so a setter that runs during binding
        // sets new bits for the next pass and its change is not lost.
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0
        }
        // 0xA is styles (0x2) or full rebind (0x8). After headerStyle is set, dirty is 0x2 and
        // this block runs; a menu change alone (0x1) skips it. A style of 0 leaves those views'
        // current appearance in place.
        if (dirty and 0xAL != 0L) {
            if (headerStyle != 0) {
                TextViewCompat.setTextAppearance(tvBreakfastHeader, headerStyle)
                TextViewCompat.setTextAppearance(tvLunchHeader, headerStyle)
                TextViewCompat.setTextAppearance(tvDinnerHeader, headerStyle)
            }
            if (bodyStyle != 0) {
                TextViewCompat.setTextAppearance(tvBreakfast, bodyStyle)
                TextViewCompat.setTextAppearance(tvLunch, bodyStyle)
                TextViewCompat.setTextAppearance(tvDinner, bodyStyle)
            }
        }
        // 0x9 is menu (0x1) or full rebind (0x8). A null menu gives null to every text and hides
        // all three meal sections.
        if (dirty and 0x9L != 0L) {
            val item = menu
            TextBindingAdapter.setText(tvMonth, item?.month)
            TextBindingAdapter.setText(tvDayOfMonth, item?.dayOfMonth)
            TextBindingAdapter.setText(tvDayOfWeek, item?.dayOfWeek)
            bindMeal(tvBreakfastHeader, tvBreakfast, item?.breakfast)
            bindMeal(tvLunchHeader, tvLunch, item?.lunch)
            bindMeal(tvDinnerHeader, tvDinner, item?.dinner)
        }
    }

    private fun bindMeal(header: TextView, body: TextView, text: String?) {
        // The header and body share one visibility: null or empty text makes both GONE. For
        // example, lunch text "Pizza" shows both and sets the body text.
        val visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        header.visibility = visibility
        body.visibility = visibility
        TextBindingAdapter.setText(body, text)
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // The row counts as pending while any bit is set, including 0x4 from the view model
            // setter.
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This is plain assignment, not or: a full rebind replaces the pending bits, and 0x8
            // is in both masks of executeBindings, so nothing is skipped.
            dirtyFlags = 0x8L
        }
        super.requestRebind()
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): DiningListItemBinding {
            // The view is inflated unattached and added afterwards, so root only supplies layout
            // params here. The null component means no DataBindingComponent is used.
            val view = inflater.inflate(R.layout.dining_list_item, root, false)
            if (attachToRoot) root?.addView(view)
            return DiningListItemBinding(view, null)
        }
    }
}
