/*
 * Binds the blurred dialog layout. The public constructor runs mapBindings first and hands the
 * resulting array to a private constructor, so the base class's final view fields can be filled
 * from it in a single super call. Like the other variable-free bindings, it tracks only a dirty
 * flag that invalidateAll sets and executeBindings clears.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import io.alterac.blurkit.BlurLayout;

public final class BlurDialogBinding extends BlurDialogBaseBinding {
    /**
     * Slot 0 is the BlurLayout root and slots 1 to 4 are the title, message and two buttons, which
     * gives the size 5 passed to mapBindings.
     */
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    public long pendingFlags = -1L;

    static {
        indexByViewId.put(com.branelor.sciotovalleyoh.R.id.tv_title, 1);
        indexByViewId.put(com.branelor.sciotovalleyoh.R.id.tv_message, 2);
        indexByViewId.put(com.branelor.sciotovalleyoh.R.id.b_action, 3);
        indexByViewId.put(com.branelor.sciotovalleyoh.R.id.b_cancel, 4);
    }

    public BlurDialogBinding(View view, DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, indexByViewId));
    }

    private BlurDialogBinding(View view, DataBindingComponent dataBindingComponent, Object[] dataBindingArgs) {
        // messageView receives the view mapped from tv_title (slot 1), and subtitleView receives
        // the one from tv_message (slot 2), in the order the base constructor takes them.
        super(dataBindingComponent, view, (MaterialButton) dataBindingArgs[3]
                , (MaterialButton) dataBindingArgs[4]
                , (BlurLayout) dataBindingArgs[0]
                , (TextView) dataBindingArgs[2]
                , (TextView) dataBindingArgs[1]);
        // backgroundBlur is the root here, so this clears the root's binding tag.
        this.backgroundBlur.setTag(null);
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
