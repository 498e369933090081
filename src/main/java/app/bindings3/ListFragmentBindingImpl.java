/*
 * Binds a layout made of a header, a title and a list that has no variables or bound expressions,
 * so the class only maps its views once and keeps a single dirty bit. The constructor maps four
 * view slots and hands slot 3 to the base as the recycler view. It then registers itself on the
 * root and schedules a first pass, which only clears the bit.
 */
package app.bindings3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class ListFragmentBindingImpl extends RecyclerViewBinding {

    /**
     * Maps the ids of views without bound expressions to their slot in the bindings array; slot 0
     * is taken by the root view.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set; nonzero means a rebind is pending.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.header_layout, 1);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.tv_title, 2);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.rv_list, 3);
    }

    public ListFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Four slots: the root in slot 0 plus the three ids mapped above.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ListFragmentBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[3]);
        // Views without bound expressions are only type-checked
        ConstraintLayout headerLayout = (ConstraintLayout) bindings[1];
        TextView titleView = (TextView) bindings[2];
        ((NestedScrollView) bindings[0]).setTag(null);
        root.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this);
        // Schedules the first bind; with nothing bound it only clears the flag.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only bit this binding uses.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no layout variables, so every id is rejected and false is returned.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
