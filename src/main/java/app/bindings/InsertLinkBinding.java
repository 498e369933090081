/*
 * Binds the insert-link dialog layout, which has a title, an input container, a link title and two
 * required text fields, and defines no variables or expressions. The constructor maps seven slots,
 * checks each view's type by casting, tags the view with this binding and schedules the first
 * rebind. pendingFlags is set to 1 by invalidateAll and cleared by executeBindings under the
 * object's lock.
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

public final class InsertLinkBinding extends SimpleBaseBinding {
    /**
     * Slot 0 is the root; the six id-mapped views fill slots 1 to 6.
     */
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    public long pendingFlags = -1L;

    static {
        indexByViewId.put(com.branelor.sciotovalleyoh.R.id.tv_title, 1);
        indexByViewId.put(com.branelor.sciotovalleyoh.R.id.ll_input, 2);
        indexByViewId.put(com.branelor.sciotovalleyoh.R.id.tv_link_title, 3);
        indexByViewId.put(com.branelor.sciotovalleyoh.R.id.tie_link_text, 4);
        indexByViewId.put(com.branelor.sciotovalleyoh.R.id.tie_url_text, 5);
        indexByViewId.put(com.branelor.sciotovalleyoh.R.id.btn_insert_link, 6);
    }

    public InsertLinkBinding(View view, DataBindingComponent dataBindingComponent) {
        // The three-argument base constructor passes the same 0 to ViewDataBinding as the
        // two-argument one, so this call behaves exactly like the one in InsertUrlBinding.
        super(dataBindingComponent, view, 0);
        Object[] dataBindingArgs
                = ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, indexByViewId);

        MaterialButton btn_insert_link = (MaterialButton) dataBindingArgs[6];
        LinearLayout ll_input = (LinearLayout) dataBindingArgs[2];
        // Both text fields are cast to RequiredFieldTextInputEditText, so placing a plain edit
        // text in the layout under these ids makes construction throw.
        RequiredFieldTextInputEditText tie_link_text = (RequiredFieldTextInputEditText) dataBindingArgs[4];
        RequiredFieldTextInputEditText tie_url_text = (RequiredFieldTextInputEditText) dataBindingArgs[5];
        TextView tv_link_title = (TextView) dataBindingArgs[3];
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
            // Any non-zero value makes hasPendingBindings return true until the next
            // executeBindings.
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
