/*
 * Binds single_selection_item, whose root view is the radio button itself. The constructor casts
 * the only slot, clears its tag, attaches the binding to the root and schedules a pass.
 * executeBindings reads no option, so a pass only clears the bits, and setVariable routes the item
 * id to setItem.
 */
package app.binding2;

import com.branelor.sciotovalleyoh.BR;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.survey.AnswerOption;

import com.branelor.sciotovalleyoh.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class RadioButtonRowBindingImpl extends RadioButtonRowBinding {

    // Bit set of pending changes, cleared when the bindings run.
    public long dirtyFlags = -1;

    public RadioButtonRowBindingImpl(View root, DataBindingComponent component) {
        super(component, root, (MaterialRadioButton) mapBindings(component, root, 1, null, null)[0]);
        radioButton.setTag(null);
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
            // Bit 4 marks a full redraw and keeps hasPendingBindings true until the first pass.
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
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void setItem(AnswerOption item) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((AnswerOption) variable);
        } else {
            // Any id other than item is refused with false.
            variableSet = false;
        }
        return variableSet;
    }
}
