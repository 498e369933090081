/*
 * Sets the news toolbar's title to the active organization's name and its subtitle to the active
 * term's name, read from the view model's two LiveData. updateLiveDataRegistration observes these
 * in slots 0 and 1. When one changes, onFieldChange sets that slot's bit, and returning true lets
 * ViewDataBinding request a rebind. onViewModelChanged sets 0x4 and invalidateAll sets 0x8.
 * executeBindings clears the flags under the lock and redoes only the halves whose mask matches.
 */
package hb

import android.util.SparseIntArray
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.sciotovalleyoh.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import databinding.NewsBinding
import school.model.SchoolsModel
import school.model.SectionModel

/**
 * Binds news_fragment: the toolbar shows the school and the news section. The list is filled by
 * NewsFragment's observers.
 */
class NewsFragmentBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : NewsBinding(
    bindingComponent, view,
    bindings[1] as AppBarLayout,
    bindings[2] as MaterialToolbar,
    bindings[3] as RecyclerView
) {

    // Pending changes: 0x1 school, 0x2 section, 0x4 view model, 0x8 full rebind
    private var dirtyFlags: Long = -1L

    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            viewsWithIds.put(R.id.news_app_bar, 1)
            viewsWithIds.put(R.id.news_toolbar, 2)
            viewsWithIds.put(R.id.rv_news, 3)
        }
    }

    constructor(view: View, component: DataBindingComponent?) : this(
        component, view,
        ViewDataBinding.mapBindings(component, view, 4, null, viewsWithIds)
    )

    init {
        (bindings[0] as CoordinatorLayout).tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /** Slots 0 and 1: school and section. */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Only fieldId 0 on slot 0 or 1 counts. The shift turns slot 0 into 0x1 and slot 1 into
        // 0x2.
        if (fieldId != 0 || localFieldId !in 0..1) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or (1L shl localFieldId)
        }
        return true
    }

    override fun onViewModelChanged() {
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(46)
        super.requestRebind()
    }

    override fun executeBindings() {
        val dirty: Long
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0
        }
        val viewModel = newsViewModel
        // 0xD is 0x1|0x4|0x8, so a school change, a new view model or a full rebind re-registers
        // slot 0 and rewrites the title. A section change alone skips this.
        if (dirty and 0xDL != 0L) {
            val school = viewModel?.activeOrganization
            updateLiveDataRegistration(0, school)
            // With no view model or no value, the title becomes null. A value that is not a
            // SchoolsModel fails the cast.
            ntNews.title = (school?.value as SchoolsModel?)?.name
        }
        // 0xE is 0x2|0x4|0x8, so a school change alone leaves the subtitle and the slot 1
        // registration as they are.
        if (dirty and 0xEL != 0L) {
            val section = viewModel?.activeTerm
            updateLiveDataRegistration(1, section)
            ntNews.subtitle = (section?.value as SectionModel?)?.name
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        super.requestRebind()
    }
}
