/*
 * Binds a layout made of several root views instead of one. mapBindings receives the whole array
 * and fills three tagged slots, and the first root becomes the binding's root. Every root is
 * tagged with this binding, and the only state is a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package app.bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the two-text layout whose views are spread over several root views.
 */

public final class TextPairBinding extends TextPairBaseBinding {

    public long pendingFlags = -1L;

    public TextPairBinding(DataBindingComponent dataBindingComponent, View[] views) {
        // No id table is passed, so all three slots come from binding tags in the layout.
        this(dataBindingComponent, views, ViewDataBinding.mapBindings(dataBindingComponent, views, 3, null, null));
    }

    private TextPairBinding(DataBindingComponent dataBindingComponent, View[] views, Object[] dataBindingArgs) {
        // Slot 2 becomes titleView, slot 1 subtitleView and slot 0 the divider.
        super(dataBindingComponent, views[0],
                (AppCompatTextView) dataBindingArgs[2],
                (AppCompatTextView) dataBindingArgs[1],
                (View) dataBindingArgs[0]);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.divider.setTag(null);

        // Each root gets the binding tag, so the data binding library can find this binding
        // starting from any of them.
        for (View view : views) {
            view.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this);
        }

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
