/*
 * Binds an answer option to a checkbox that is itself the layout root. setItem stores the option
 * and sets dirty bit 1, and executeBindings copies the option's selected state and title to the
 * box. Bit 4 marks a full redraw. The listener is stored but never drawn.
 */
package app.binding2;

import com.branelor.sciotovalleyoh.BR;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.bindingadapters.TextBindingAdapter;
import app.forms.details.FormV2DetailsViewModel;
import app.survey.AnswerOption;

import com.branelor.sciotovalleyoh.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class CheckboxItemBindingImpl extends CheckboxItemBinding {

    // Bit set of pending changes, cleared when the bindings run.
    public long dirtyFlags = -1;

    public CheckboxItemBindingImpl(View root, DataBindingComponent component) {
        // There is only one slot, the root, so the checkbox is the whole layout. The array is used
        // only for this cast.
        super(component, root, (MaterialCheckBox) mapBindings(component, root, 1, null, null)[0]);
        checkBox.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int flag) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Starts with bit 4, so the first pass runs even before setItem is called.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            // Swapping the bits out under the lock lets a setter on another thread queue a new
            // pass rather than lose its bit.
            dirtyFlags = 0L;
        }
        AnswerOption currentItem = item;
        String title = null;
        boolean checked = false;
        // Mask 5 keeps bits 1 and 4. With flags 4 after invalidateAll, 4 & 5 = 4, so the pass
        // runs; a null item then leaves the box unchecked with null text.
        long requiredFlags = flags & 5L;
        if (requiredFlags != 0L) {
            if (currentItem != null) {
                title = currentItem.getTitle();
                checked = currentItem.isSelected();
            }
        }
        if (requiredFlags != 0L) {
            CompoundButtonBindingAdapter.setChecked(checkBox, checked);
            TextBindingAdapter.setText(checkBox, title);
        }
    }

    @Override
    public final void setItem(AnswerOption item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public final void setListener(FormV2DetailsViewModel listener) {
        // A change to the listener alone triggers no rebind.
        this.listener = listener;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((AnswerOption) variable);
        } else if (BR.listener == variableId) {
            setListener((FormV2DetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
