/*
 * Binds the members screen layout, which has no data variables. The constructor maps four views by
 * VIEW_IDS, passes the RecyclerView and toolbar up to ToolbarRecyclerBinding, registers this
 * binding on the root view and calls invalidateAll. setVariable returns false for every id, and
 * executeBindings only clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.sciotovalleyoh.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class MembersBinding extends ToolbarRecyclerBinding {

    /**
     * appBarLayout maps to index 1, toolbar to 2 and rv_members to 3; the constructor casts index
     * 0 to a CoordinatorLayout.
     */
    public static final SparseIntArray VIEW_IDS;

    /**
     * Stays at -1 until the constructor's invalidateAll sets it to 1; executeBindings zeroes it,
     * and hasPendingBindings reports whether it is nonzero.
     */
    public long dirtyFlags = -1L;


    public MembersBinding(View view, DataBindingComponent bindingComponent) {

        // The count 4 sizes the bindings array for indices 0 to 3.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, VIEW_IDS));
    }

    private MembersBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {

        // The RecyclerView at index 3 and the toolbar at index 2 go up to ToolbarRecyclerBinding
        // in that order; the AppBarLayout at index 1 is only kept in a local.
        super(
                bindingComponent,
                view,
                (RecyclerView) bindings[3],
                (MaterialToolbar) bindings[2]
        );

        AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        ((CoordinatorLayout) bindings[0]).setTag(null);

        view.setTag(R.id.dataBinding, this);

        invalidateAll();

    }


    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {

        return false;

    }


    @Override
    public final void executeBindings() {

        synchronized (this) {

            this.dirtyFlags = 0L;

        }
    }


    @Override
    public final boolean hasPendingBindings() {

        synchronized (this) {

            return this.dirtyFlags != 0L;

        }
    }


    @Override
    public final void invalidateAll() {

        synchronized (this) {

            this.dirtyFlags = 1L;

        }

        requestRebind();

    }


    static {

        SparseIntArray sparseIntArray = new SparseIntArray();

        VIEW_IDS = sparseIntArray;

        sparseIntArray.put(R.id.appBarLayout, 1);
        sparseIntArray.put(R.id.toolbar, 2);
        sparseIntArray.put(R.id.rv_members, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
