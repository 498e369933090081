/*
 * Binds a coordinator layout holding an app bar, a toolbar and an attachment list. The public
 * constructor maps the view tree into a four-slot array, and the private constructor pulls the
 * toolbar and list out of it by slot. No variables are bound, so a rebind only clears the dirty
 * flag that the constructor's invalidateAll call sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.sciotovalleyoh.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class AttachmentsToolbarBindingImpl extends AttachmentsToolbarBinding {

    /**
     * Maps view ids to slot indexes in the array that mapBindings fills; slot 0 holds the root
     * layout, as the private constructor casts it, so numbering starts at 1.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.rv_attachments, 3);
    }
    public long mDirtyFlags;

    public AttachmentsToolbarBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 4 is the slot count: the root plus the three ids above. A null include table means no
        // included layouts are bound.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private AttachmentsToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (rv_attachments) and slot 2 (toolbar) must follow the superclass parameter order,
        // list first and then toolbar.
        super(bindingComponent, root, (RecyclerView) bindings[3], (MaterialToolbar) bindings[2]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        // -1 marks every bit dirty until invalidateAll below replaces it with 1.
        this.mDirtyFlags = -1L;
        ((CoordinatorLayout) bindings[0]).setTag((Object) null);
        // Tagging the root with this binding lets later lookups on that root return this instance
        // instead of binding it again.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so executing only resets the flag that hasPendingBindings reads.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false, because this layout declares no variables and so rejects every id.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
