/*
 * Maps the views of the link dialog layouts into fields and binds nothing else. mapBindings fills
 * a three-slot array, with the root at 0 and the ids in sViewsWithIds at 1 and 2, and the
 * constructors cast those slots. executeBindings is empty and hasPendingBindings is always false,
 * so a rebind request never changes the views.
 */
package app.webview

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.core_ui.customviews.RequiredFieldTextInputEditText
import com.google.android.material.button.MaterialButton
import com.branelor.sciotovalleyoh.R

/**
 * Binds insert_link_dialog_fragment and google_drive_link_dialog_fragment, the content of
 * InsertLinkBottomSheetDialog and GoogleDriveLinkBottomSheetDialog: the link input and the confirm button. Nothing is
 * bound from data.
 */
class InsertLinkDialogBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : ViewDataBinding(component, view, 0) {
    val linkInput: RequiredFieldTextInputEditText = os[1] as RequiredFieldTextInputEditText
    val confirmButton: MaterialButton = os[2] as MaterialButton

    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds))

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    override fun invalidateAll() {
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, sender: Any?, fieldId: Int): Boolean = false

    /**
     * Clears the root's layout tag and stores the binding under R.id.dataBinding, so
     * DataBindingUtil can find the binding again from the view.
     */
    init {
        (os[0] as View).tag = null
        view.setTag(R.id.dataBinding, this)
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.linkInput, 1)
            put(R.id.confirmButton, 2)
        }

        /**
         * Takes DataBindingUtil.inflate's arguments; the layout is inflated and bound here, so no
         * data binding mapper needs to know it.
         */
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            layoutId: Int,
            parent: ViewGroup?,
            attachToParent: Boolean,
            component: DataBindingComponent?
        ): InsertLinkDialogBinding {
            // Inflating unattached gives the layout's own root, not the parent. Any layout id
            // passed must hold views with the linkInput and confirmButton ids, of the types above,
            // or the casts in the constructor fail.
            val view = inflater.inflate(layoutId, parent, false)
            if (attachToParent) parent?.addView(view)
            return InsertLinkDialogBinding(view, component)
        }
    }
}
