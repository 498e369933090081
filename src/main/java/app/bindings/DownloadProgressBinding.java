/*
 * Binds a layout that holds a download button and a loading progress bar, with no variables or
 * expressions. The constructor maps the root and the two id-mapped views, clears the root's tag,
 * registers this binding on the view and schedules the first rebind. pendingFlags is the only
 * shared state; every read or write of it takes the object's lock.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public final class DownloadProgressBinding extends SimpleBaseBinding {
    /**
     * Slot 0 is the ConstraintLayout root, 1 the download button and 2 the progress bar, which
     * gives a mapBindings size of 3.
     */
    public static final SparseIntArray indexByViewId = new SparseIntArray();
    /**
     * The initial -1 is replaced by 1 when the constructor calls invalidateAll.
     */
    public long pendingFlags = -1L;

    static {
        indexByViewId.put(com.branelor.sciotovalleyoh.R.id.download_button, 1);
        indexByViewId.put(com.branelor.sciotovalleyoh.R.id.progress_loading, 2);
    }

    public DownloadProgressBinding(View view
            , DataBindingComponent dataBindingComponent) {

        super(dataBindingComponent, view);
        Object[] dataBindingArgs
                = ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, indexByViewId);

        // The casts check that the layout matches this slot map; a ClassCastException here means
        // the layout's view types and the id table disagree.
        ConstraintLayout root = (ConstraintLayout) dataBindingArgs[0];
        root.setTag(null);
        MaterialButton btn_download = (MaterialButton) dataBindingArgs[1];
        ProgressBar progress_loading = (ProgressBar) dataBindingArgs[2];
        view.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this);
        invalidateAll();
    }


    /**
     * Indicates if the layout has any pending @{@link androidx.databinding.Bindable Bindable} expressions.
     *
     * @return {@code true} if pending expressions exist.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Makes a request so that a pending or the next {@link #executePendingBindings()} call can be
     * executed on the UI thread.
     *
     * @see #executePendingBindings()
     */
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
        // There are no expressions to evaluate, so a rebind pass only clears the dirty value,
        // which makes hasPendingBindings return false afterwards.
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
