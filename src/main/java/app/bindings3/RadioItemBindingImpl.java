/*
 * Binds a radio-button row: checked drives the button's checked state, and the item's title drives
 * its text and content description. The bits are 1 for checked, 2 for item and 4 for a full
 * rebind. Each setter stores its value, ORs its bit and requests a rebind. executeBindings takes
 * and clears the bits under the lock and applies only the groups that changed.
 */
package app.bindings3;

import com.branelor.sciotovalleyoh.BR;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.models.SelectableItem;

import com.google.android.material.radiobutton.MaterialRadioButton;

public final class RadioItemBindingImpl extends RadioItemBinding {

    /**
     * All bits set until invalidateAll narrows them to 4.
     */
    public long dirtyFlags = -1L;

    public RadioItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // One slot and no id map: the root view itself is the radio button.
        super(bindingComponent, root, (MaterialRadioButton) mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.radioButton.setTag(null);
        root.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is in both masks, 5 and 6, so a full rebind applies checked and item together.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void setChecked(Boolean checked) {
        this.checked = checked;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.checked);
        requestRebind();
    }

    @Override
    public final void setItem(SelectableItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.item);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean bool2 = this.checked;
        SelectableItem selectableItem = this.item;
        long checkedFlags = dirtyFlags & 5;
        // safeUnbox turns a null checked into false, so checked null leaves the button unchecked.
        boolean z = checkedFlags != 0 ? safeUnbox(bool2) : false;
        long itemFlags = dirtyFlags & 6;
        // A null item yields null text and a null content description.
        String str = itemFlags != 0 && selectableItem != null ? selectableItem.title : null;
        if (checkedFlags != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioButton, z);
        }
        if (itemFlags != 0) {
            // Content description is only set when the build SDK level is 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.radioButton.setContentDescription(str);
            }
            TextViewBindingAdapter.setText(this.radioButton, str);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts checked and item only; any other id returns false.
        if (BR.checked == variableId) {
            setChecked((Boolean) variable);
        } else if (BR.item == variableId) {
            setItem((SelectableItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
