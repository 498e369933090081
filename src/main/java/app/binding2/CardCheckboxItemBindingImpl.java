/*
 * Binds one answer option to a checkbox inside a card. setItem stores the option and sets dirty
 * bit 1, and executeBindings later sets the box's checked state and text from it. Bit 4 is the
 * redraw-all bit. setListener only stores the listener, which no pass reads. The class fulfils the
 * CheckboxRowBinding contract, so callers reach it through that type.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class CardCheckboxItemBindingImpl extends CheckboxRowBinding {

    // Bit set of pending changes, cleared when the bindings run.
    public long dirtyFlags = -1;

    public CardCheckboxItemBindingImpl(View root, DataBindingComponent component) {
        // Two slots, both found by tag: slot 0 is the card at the root and slot 1 is the checkbox.
        this(root, component, mapBindings(component, root, 2, null, null));
    }

    private CardCheckboxItemBindingImpl(View root, DataBindingComponent component, Object[] bindings) {
        super(component, root, (MaterialCheckBox) bindings[1]);
        ((MaterialCardView) bindings[0]).setTag(null);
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
            // Bit 4 is the redraw-all bit, so the first pass after construction draws the checkbox
            // even with no item set.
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
            dirtyFlags = 0L;
        }
        AnswerOption currentItem = item;
        String title = null;
        boolean checked = false;
        // Mask 5 keeps bits 1 and 4. After setItem, flags is 1 and 1 & 5 = 1, so the box is
        // redrawn. Bit 2 lies outside the mask.
        long requiredFlags = flags & 5L;
        if (requiredFlags != 0L) {
            if (currentItem != null) {
                title = currentItem.getTitle();
                checked = currentItem.isSelected();
            }
        }
        if (requiredFlags != 0L) {
            // The checked state is set before the text. With a null item, the box is unchecked and
            // given null text.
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
        // Marks nothing dirty and requests no rebind, since no pass reads the listener.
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
