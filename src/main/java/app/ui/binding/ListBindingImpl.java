/*
 * Implements a binding with nothing to bind, beyond holding the single RecyclerView.
 * executeBindings only clears the flags, onFieldChange reports no change and setVariable rejects
 * every id. The dirty-flag bookkeeping exists only so that hasPendingBindings reports true between
 * invalidateAll and the next executeBindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.sciotovalleyoh.R;

public final class ListBindingImpl extends ListBinding {
    public long dirtyFlags = -1L;

    public ListBindingImpl(View view, DataBindingComponent component) {
        // mapBindings fills a one-slot array with no id map; slot 0 is the RecyclerView passed to
        // the base.
        super(component, view, (RecyclerView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0]);
        this.recyclerView.setTag(null);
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
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit this binding uses.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Always false, because this layout declares no variables.
        variableSet = false;
        return variableSet;
    }
}
