/*
 * Binds a layout whose only mapped child is a WaitProgress indicator inside a ConstraintLayout
 * root. It has no variables or expressions, so its state is just the pendingFlags value:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.core_ui.customviews.WaitProgress;

public final class WaitProgressBinding extends SimpleBaseBinding {
    /**
     * One id-mapped view at slot 1 plus the root at slot 0 give the size 2.
     */
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    public long pendingFlags = -1L;

    static {
        indexByViewId.put(com.branelor.sciotovalleyoh.R.id.progress_indicator_container, 1);
    }

    public WaitProgressBinding(View view, DataBindingComponent dataBindingComponent) {
        super(dataBindingComponent, view);
        Object[] dataBindingArgs
                = ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, indexByViewId);

        // The cast requires the view under progress_indicator_container to be a WaitProgress;
        // otherwise construction throws.
        WaitProgress progress_indicator_container = (WaitProgress) dataBindingArgs[1];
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
            // Non-zero until the scheduled rebind clears it, so hasPendingBindings returns true in
            // between.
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
