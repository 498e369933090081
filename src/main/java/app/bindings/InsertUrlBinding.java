/*
 * Binds the insert-URL dialog layout, which has a title, an input container, a single URL field
 * and an insert button. No value flows from a variable into the views. The constructor maps five
 * slots, confirms their types, tags the root view with this binding and asks for a rebind;
 * afterwards only invalidateAll and executeBindings change pendingFlags.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.core_ui.customviews.RequiredFieldTextInputEditText;
import com.google.android.material.button.MaterialButton;

public final class InsertUrlBinding extends SimpleBaseBinding {
    /**
     * Four id-mapped views plus the root at slot 0 give the size 5 passed to mapBindings.
     */
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    public long pendingFlags = -1L;

    static {
        indexByViewId.put(com.branelor.sciotovalleyoh.R.id.tv_title, 1);
        indexByViewId.put(com.branelor.sciotovalleyoh.R.id.ll_input, 2);
        indexByViewId.put(com.branelor.sciotovalleyoh.R.id.tie_url_text, 3);
        indexByViewId.put(com.branelor.sciotovalleyoh.R.id.btn_insert_link, 4);
    }

    public InsertUrlBinding(View view, DataBindingComponent dataBindingComponent) {
        super(dataBindingComponent, view);
        Object[] dataBindingArgs
                = ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, indexByViewId);

        MaterialButton btn_insert_link = (MaterialButton) dataBindingArgs[4];
        LinearLayout ll_input = (LinearLayout) dataBindingArgs[2];
        // A ClassCastException here means the view under tie_url_text is not a
        // RequiredFieldTextInputEditText.
        RequiredFieldTextInputEditText tie_url_text = (RequiredFieldTextInputEditText) dataBindingArgs[3];
        TextView tv_title = (TextView) dataBindingArgs[1];
        ConstraintLayout root = (ConstraintLayout) dataBindingArgs[0];
        root.setTag(null);
        view.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int variableId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // A rebind only resets the flag, because the layout has no bound expressions to apply.
        synchronized (this) {
            pendingFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
