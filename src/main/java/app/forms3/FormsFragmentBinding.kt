/*
 * Binds the forms screen layout to FormsViewModel, filling the title, description and status
 * message views from the Form held in the view model's fields LiveData. Setting the view model, or
 * a change in that LiveData, sets a bit in dirtyFlags and requests a rebind. executeBindings then
 * takes and clears the flags under the lock and registers the LiveData again in slot 0. It also
 * pushes the form's text, visibility and status color to the views. The invalidateAll call in init
 * forces the first full bind.
 */
package app.forms3

import android.graphics.Color
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.bindingadapters.ViewBindingAdapters
import app.bindingadapters.TextBindingAdapter
import forms2.Form
import app.forms2.FormsViewModel
import com.branelor.sciotovalleyoh.BR
import com.branelor.sciotovalleyoh.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton

/**
 * The bindings array comes from mapBindings. Slots 0 to 3 hold views tagged in the layout and
 * slots 4 to 9 hold the id-mapped views from viewsWithIds. Slots 4 and 7 are mapped but are not
 * handed to FormsBinding.
 */
class FormsFragmentBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : FormsBinding(
    bindingComponent, view,
    bindings[6] as AppBarLayout,
    bindings[9] as MaterialButton,
    bindings[5] as ConstraintLayout,
    bindings[8] as FrameLayout,
    bindings[0] as CoordinatorLayout,
    bindings[2] as TextView,
    bindings[1] as TextView,
    bindings[3] as TextView
) {

    // Pending changes: 0x1 status, 0x2 view model, 0x4 full rebind
    private var dirtyFlags: Long = -1L

    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            // Each entry maps a view id to its slot in the bindings array. The slot numbers must
            // match the casts in the primary constructor.
            viewsWithIds.put(R.id.sv_forms_fragment, 4)
            viewsWithIds.put(R.id.cl_forms_fragment_container, 5)
            viewsWithIds.put(R.id.appBarLayout, 6)
            viewsWithIds.put(R.id.collapsingToolbarLayout, 7)
            viewsWithIds.put(R.id.cl_forms_status_message_fragment, 8)
            viewsWithIds.put(R.id.b_forms_status_message, 9)
        }
    }

    /**
     * Ten slots are mapped: the four tagged views plus the six id-mapped views.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 10, null, viewsWithIds)
    )

    init {
        formsCoordinator.tag = null
        formsDescription.tag = null
        formsStatusMessage.tag = null
        formsTitle.tag = null
        // Tagging the root with the binding lets the data binding library find this binding from
        // its view.
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun onFieldChange(index: Int, obj: Any?, id: Int): Boolean {
        return when (index) {
            // Index 0 is the slot that executeBindings uses for the fields LiveData. Any other
            // index returns false, so no rebind follows.
            0 -> onChangeViewModelStatus(obj as LiveData<Form?>?, id)
            else -> false
        }
    }

    private fun onChangeViewModelStatus(
        obj: LiveData<Form?>?,
        id: Int
    ): Boolean {
        return when (id) {
            // Only id 0 marks the status bit. Returning true tells the base class that a rebind is
            // needed.
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
            else -> false
        }
    }

    override fun setViewModel(viewModel: FormsViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    override fun executeBindings() {
        var statusMessage: String? = null
        var title: String? = null
        var color: String? = null
        var description: String? = null
        var statusMessageEmpty = false
        var descriptionEmpty = false
        val previous: Long
        // The flags are read and cleared in one locked step, so a change that arrives during this
        // bind sets fresh bits for the next pass.
        synchronized(this) {
            previous = dirtyFlags
            dirtyFlags = 0
        }
        val viewModel = this.viewModel
        // The 0x7 mask covers all three bits, so any kind of change re-reads every value from the
        // form.
        if (previous.and(0x7L) != 0L) {
            val status = viewModel?.fields
            updateLiveDataRegistration(0, status)
            val form = status?.value
            if (form != null) {
                statusMessage = form.statusMessage
                color = form.statusMessageColor
                title = form.title
                description = form.description
            }
            // A null string counts as not empty, so only an empty string hides a view. For
            // example, with no form, description stays null, descriptionEmpty is false, and the
            // description view stays visible.
            statusMessageEmpty = statusMessage?.isEmpty() ?: false
            descriptionEmpty = description?.isEmpty() ?: false
        }
        if (previous.and(0x7L) != 0L) {
            ViewBindingAdapters.hideIf(formsDescription, descriptionEmpty)
            TextBindingAdapter.setText(formsDescription, description)
            ViewBindingAdapters.hideIf(formsStatusMessage, statusMessageEmpty)
            TextBindingAdapter.setText(formsStatusMessage, statusMessage)

            // The color is applied only when present, so an empty or null color leaves the
            // previous text color in place. Color.parseColor throws IllegalArgumentException for a
            // string it cannot parse.
            if (!color.isNullOrEmpty()) {
                formsStatusMessage.setTextColor(Color.parseColor(color))
            }

            TextBindingAdapter.setText(formsTitle, title)
        }
    }

    /**
     * Returns false for any other variable id, so the caller knows this layout does not use it.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // The layout's one variable is the view model.
        if (BR.viewModel == variableId) {
            setViewModel(variable as FormsViewModel?)
            return true
        }
        return false
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * The 0x4 value overwrites any other pending bits, and the 0x7 mask in executeBindings still
     * treats it as a full rebind.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        super.requestRebind()
    }
}
