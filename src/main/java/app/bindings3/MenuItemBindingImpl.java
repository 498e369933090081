/*
 * Binds a menu row layout that has no variables or bound expressions: it maps three view slots,
 * casts the title and badge views only to check their types, clears the root's tag and registers
 * itself on the root. A single dirty bit drives the first pass, which only clears it.
 */
package app.bindings3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.bindings.SimpleBaseBinding;

import com.branelor.core_ui.customviews.BadgeView;
import com.branelor.sciotovalleyoh.R;

public final class MenuItemBindingImpl extends SimpleBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.itemTitle, 1);
        sViewsWithIds.put(R.id.menu_section_notification_count_text, 2);
    }

    public MenuItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The base takes no view references, so the mapping happens after the super call.
        super(bindingComponent, root);

        // Three slots: the root ConstraintLayout in 0, title in 1, badge in 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);

        TextView textView = (TextView) bindings[1];
        BadgeView badgeView = (BadgeView) bindings[2];
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];

        constraintLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only bit used.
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
        // No observables are registered, so nothing here ever requests a rebind.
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
        // No variables exist, so every id returns false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
