package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.branelor.sciotovalleyoh.R;

/**
 * Binding for the empty layout, which has no variables. Only the root's tag is managed.
 */
public final class EmptyLayoutBindingImpl extends EmptyLayoutBinding {

    // Bit set of pending changes, cleared when the bindings run.
    public long dirtyFlags = -1;

    public EmptyLayoutBindingImpl(View root, DataBindingComponent component) {
        // Slot 0 is the ConstraintLayout root, which gets its tag cleared.
        Object[] bindings = x(component, root, 1, null, null);
        super(root, component);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        t();
    }

    @Override
    public final boolean C(int index, int flag, Object object) {
        return false;
    }

    @Override
    public final void t() {
        synchronized (this) {
            // A single bit is enough because nothing else can be dirty.
            dirtyFlags = 1L;
        }
        J();
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void i() {
        // There is nothing to draw, so a pending pass only clears the flags.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
