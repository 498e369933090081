/*
 * Binds the add-document layout, which has no variables or expressions. The constructor collects
 * the root and six id-mapped views with mapBindings, tags the view with this binding and then
 * calls invalidateAll. The only state is pendingFlags: invalidateAll sets it to 1,
 * hasPendingBindings reports whether it is non-zero, and executeBindings clears it. Each of these
 * steps runs under the object's lock, so a rebind request from another thread and the rebind pass
 * on the UI thread see one consistent value.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class AddDocumentBinding extends SimpleBaseBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * six ids plus the root give the size 7 used below.
     */
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows the
     * value to 1.
     */
    public long pendingFlags = -1L;

    static {
        indexByViewId.put(com.branelor.sciotovalleyoh.R.id.tv_title, 1);
        indexByViewId.put(com.branelor.sciotovalleyoh.R.id.ll_input, 2);
        indexByViewId.put(com.branelor.sciotovalleyoh.R.id.tie_document_text, 3);
        indexByViewId.put(com.branelor.sciotovalleyoh.R.id.tie_name_text, 4);
        indexByViewId.put(com.branelor.sciotovalleyoh.R.id.btn_add_document, 5);
        indexByViewId.put(com.branelor.sciotovalleyoh.R.id.btn_cancel, 6);
    }

    public AddDocumentBinding(View view, DataBindingComponent dataBindingComponent) {
        super(dataBindingComponent, view);
        Object[] dataBindingArgs
                = ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, indexByViewId);

        MaterialButton btn_add_document = (MaterialButton) dataBindingArgs[5];
        MaterialButton btn_cancel = (MaterialButton) dataBindingArgs[6];
        LinearLayout ll_input = (LinearLayout) dataBindingArgs[2];
        TextInputEditText tie_document_text = (TextInputEditText) dataBindingArgs[3];
        TextInputEditText tie_name_text = (TextInputEditText) dataBindingArgs[4];
        TextView tv_title = (TextView) dataBindingArgs[1];
        ConstraintLayout root = (ConstraintLayout) dataBindingArgs[0];
        root.setTag(null);
        // Storing this binding under the dataBinding tag lets the data binding library find the
        // binding from the root view later.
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
