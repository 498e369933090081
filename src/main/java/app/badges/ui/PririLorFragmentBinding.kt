/*
 * Concrete binding for the section menu. It maps the inflated views, tags the root so data binding
 * can find this binding, and binds nothing: the view model is only stored.
 */
package app.badges.ui

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.sciotovalleyoh.R
import pririlor.PririLorViewModel

/**
 * Binds class_section_menu_fragment. Its views are set up by PririLorFragment; the view model is
 * only held.
 */
class PririLorFragmentBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : PririLorBinding(component, view, os[1] as ImageView, os[2] as RecyclerView) {

    /**
     * mapBindings returns three slots: slot 0 is the root, and slots 1 and 2 are the views whose
     * ids sViewsWithIds maps to them.
     */
    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds))

    override fun setViewModel(viewModel: PririLorViewModel?) {
        mViewModel = viewModel
    }

    /**
     * Returns false for every id, so the view model is only set by calling setViewModel directly.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    /**
     * requestRebind schedules executeBindings, which does nothing, so invalidating has no visible
     * effect.
     */
    override fun invalidateAll() {
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, sender: Any?, fieldId: Int): Boolean = false

    /**
     * Runs after the superclass constructor. It clears the root's tag and stores this binding
     * under R.id.dataBinding, where data binding looks it up.
     */
    init {
        (os[0] as View).tag = null
        view.setTag(R.id.dataBinding, this)
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            // The values must match the slots cast in the primary constructor: 1 is the ImageView
            // and 2 is the RecyclerView.
            put(R.id.pririLorBackIV, 1)
            put(R.id.pririLorRV, 2)
        }
    }
}
