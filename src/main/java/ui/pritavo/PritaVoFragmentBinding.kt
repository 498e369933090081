/*
 * Binding for the submission history screen, which has a list and a toolbar. mapBindings collects
 * three slots: the root, then the two ids in sViewsWithIds. Slots 1 and 2 go to
 * SubmissionHistoryBinding. The screen has no variables, so executeBindings writes nothing and
 * hasPendingBindings is always false.
 */
package ui.pritavo

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.sciotovalleyoh.R
import com.google.android.material.appbar.MaterialToolbar
import databinding.SubmissionHistoryBinding

/**
 * Maps submission_history_fragment's views by id; nothing is bound from data.
 */
class PritaVoFragmentBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : SubmissionHistoryBinding(
    component,
    view,
    os[1] as RecyclerView,
    os[2] as MaterialToolbar
) {
    /**
     * Three is the slot count: the root plus the two ids listed below.
     */
    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds))

    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    /**
     * This still asks for a binding pass, although that pass writes nothing.
     */
    override fun invalidateAll() {
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, sender: Any?, fieldId: Int): Boolean = false

    init {
        (os[0] as View).tag = null
        view.setTag(R.id.dataBinding, this)
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.history_recycler_view, 1)
            put(R.id.history_toolbar, 2)
        }
    }
}
