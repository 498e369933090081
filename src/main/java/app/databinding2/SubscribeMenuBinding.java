/*
 * Binds a subscription menu layout made of a title, a RecyclerView of elements and a done button,
 * with no variables or expressions. The public constructor runs mapBindings first and passes the
 * array to a private constructor, so the button and list can go straight into the base
 * constructor. The title view is cast only to check its type, and pendingFlags is the only state,
 * guarded by the object's lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class SubscribeMenuBinding extends ButtonListBinding {
    /**
     * Slot 0 is the root and slots 1 to 3 are the title, the element list and the done button,
     * which gives a mapBindings size of 4.
     */
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    public long pendingFlags = -1L;

    static {
        indexByViewId.put(com.branelor.sciotovalleyoh.R.id.subscribeTitle, 1);
        indexByViewId.put(com.branelor.sciotovalleyoh.R.id.subscribeElements, 2);
        indexByViewId.put(com.branelor.sciotovalleyoh.R.id.menuDoneButton, 3);
    }

    public SubscribeMenuBinding(View view, DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, indexByViewId));
    }

    private SubscribeMenuBinding(View view, DataBindingComponent dataBindingComponent,
            Object[] dataBindingArgs) {
        // The button comes from slot 3 and the RecyclerView from slot 2, matching the base
        // constructor's parameter order.
        super(dataBindingComponent, view
                , (MaterialButton) dataBindingArgs[3]
                , (RecyclerView) dataBindingArgs[2]
                );
        ConstraintLayout root = (ConstraintLayout) dataBindingArgs[0];
        root.setTag(null);
        TextView tv_title = (TextView) dataBindingArgs[1];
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
            // Any non-zero value keeps hasPendingBindings true until executeBindings resets it.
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
