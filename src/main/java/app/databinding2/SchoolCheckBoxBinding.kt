/*
 * Binds one school to a checkbox that shows its name and checked state; a click asks the schools
 * view model to subscribe that school. Setters set dirty bits (0x1 item, 0x2 view model) and
 * request a rebind. executeBindings copies the name and checked state when the item bit or a full
 * invalidation (0x4) is pending, and only the full invalidation attaches the click listener.
 */
package app.databinding2

import com.branelor.sciotovalleyoh.BR
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import app.bindingadapters.TextBindingAdapter
import app.callback.ClickCallback
import app.schools.SchoolsMenuViewModel
import school.model.SchoolsModel
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * The single mapped slot is the checkbox itself, cast and passed to the superclass before init
 * runs.
 */
class SchoolCheckBoxBinding(root: View, bindingComponent: DataBindingComponent?) :
    SchoolsMenuSubscribeItemBinding(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0] as MaterialCheckBox
    ),
    ClickCallback.ClickHandler {
    var mDirtyFlags: Long = -1

    val mCallback5: ClickCallback

    init {
        this.checkBox.setTag(null)
        root.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this)
        mCallback5 = ClickCallback(this, 1)
        invalidateAll()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun setItem(Item: SchoolsModel?) {
        this.mItem = Item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }

    override fun setViewModel(ViewModel: SchoolsMenuViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    override fun onClickCallback(index: Int) {
        val _item = this.mItem
        val _viewModel = this.mViewModel
        // Without a view model the click is dropped; with one, a null item throws on the !!.
        if (_viewModel != null) {
            _viewModel.subscribeSchool(_item!!)
        }
    }

    override fun executeBindings() {
        var itemName: String? = null
        var itemIsChecked: Boolean = false
        var mDirtyFlagsLocal: Long = 0
        synchronized(this) {
            mDirtyFlagsLocal = mDirtyFlags
            mDirtyFlags = 0
        }
        val _item = this.mItem
        val dirtyFlagsVar0 = mDirtyFlagsLocal and 0x5
        if (dirtyFlagsVar0 != 0L) {
            // A null item unchecks the box and clears its text and content description.
            if (_item != null) {
                itemName = _item.name
                itemIsChecked = _item.isChecked
            }
        }
        if (dirtyFlagsVar0 != 0L) {
            // The box toggles itself when clicked; its state returns to isChecked only on the next
            // item rebind or full invalidation.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, itemIsChecked)
            TextBindingAdapter.setText(this.checkBox, itemName)
            if (getBuildSdkInt() >= 4) {
                this.checkBox.contentDescription = itemName
            }
        }
        if ((mDirtyFlagsLocal and 0x4) != 0L) {
            this.checkBox.setOnClickListener(this.mCallback5)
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
     * 0x4 replaces pending bits but still matches mask 0x5 and the listener check, so every view
     * is refreshed.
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
            BR.item -> setItem(variable as SchoolsModel?)
            BR.viewModel -> setViewModel(variable as SchoolsMenuViewModel?)
            else -> variableSet = false
        }
        return variableSet
    }
}
