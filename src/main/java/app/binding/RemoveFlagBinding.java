/*
 * Concrete binding for the remove-flag bottom sheet, which binds no variables and only exposes its
 * remove button through ActionButtonBinding. The title, body and button are located by id through
 * sViewsWithIds. executeBindings just clears the dirty flag, and setVariable rejects every id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public final class RemoveFlagBinding extends ActionButtonBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each id maps to its slot in the four-slot bindings array; slot 0 is the tagged root
        // layout.
        sparseIntArray.put(com.branelor.sciotovalleyoh.R.id.tv_title, 1);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.tv_remove_msg_body, 2);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.btn_remove_flag, 3);
    }

    public RemoveFlagBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private RemoveFlagBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 3, the remove-flag button, is the only view handed to the superclass.
        super(bindingComponent, view, (MaterialButton) bindings[3]);
        MaterialButton removeFlagButton = (MaterialButton) bindings[3];
        TextView bodyView = (TextView) bindings[2];
        TextView titleView = (TextView) bindings[1];

        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        view.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // With no variables only one bit is needed, so invalidateAll sets 1 and
            // hasPendingBindings reports true until executeBindings zeroes it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {

        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // No variable id is accepted, so every attempt to set a variable returns false.
        variableSet = false;
        return variableSet;
    }
}
