/*
 * Binds single_option_list_item, whose root view is the radio button. The constructor casts the
 * only slot, clears its tag, attaches the binding to it and schedules a pass. executeBindings
 * reads no option, so a pass only clears the bits. setVariable routes the item id to setItem and
 * refuses all others.
 */
package app.binding2;

import com.branelor.sciotovalleyoh.BR;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.survey.AnswerOption;

import com.branelor.sciotovalleyoh.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class RadioItemBindingImpl extends RadioItemBinding {

    // Bit set of pending changes, cleared when the bindings run.
    public long dirtyFlags = -1;

    public RadioItemBindingImpl(View root, DataBindingComponent component) {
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
            // Here bit 2 marks the full redraw, where RadioButtonRowBindingImpl uses bit 4. Either
            // way, any nonzero value means a pass is pending.
            dirtyFlags = 2L;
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
            variableSet = false;
        }
        return variableSet;
    }
}
