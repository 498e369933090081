/*
 * Binding for a layout with nothing to bind. It untags the root, attaches itself to it and keeps a
 * one-bit dirty set that executeBindings only clears.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.branelor.sciotovalleyoh.R;

public final class EmptyLayoutBindingImpl extends EmptyLayoutBinding {

    // Bit set of pending changes, cleared when the bindings run.
    public long dirtyFlags = -1;

    public EmptyLayoutBindingImpl(View root, DataBindingComponent component) {
        // A single slot, the root layout.
        this(root, component, mapBindings(component, root, 1, null, null));
    }

    private EmptyLayoutBindingImpl(View root, DataBindingComponent component, Object[] bindings) {
        super(root, component);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int flag) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only bit, so hasPendingBindings returns true until the first pass has
            // run.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view receives a value, so the pass only resets the bits.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // No variable id is accepted, so every call returns false.
        variableSet = false;
        return variableSet;
    }
}
