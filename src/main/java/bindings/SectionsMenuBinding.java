/*
 * Binds the sections menu layout by looking up the action button and the sections list by view id
 * and passing them to the parent binding. It keeps one dirty-flag word, guarded by the binding's
 * own monitor, that records whether the view model was set or everything was invalidated. Setting
 * the view model marks bit 0x1 and asks for a rebind. executeBindings then only clears the flags,
 * because no view reads a bound value.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.sciotovalleyoh.BR;
import com.branelor.sciotovalleyoh.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.sections.SectionsViewModel;
import databinding.SectionsMenuFragmentBinding;

/**
 * Implementation of SectionsMenuFragmentBinding. The layout has no binding expressions: the
 * fragment fills the list and sets the button's listener itself, so the view model is only held.
 */
public class SectionsMenuBinding extends SectionsMenuFragmentBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the button takes slot 1 and the list slot 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.action_button, 1);
        sViewsWithIds.put(R.id.sections_recycler_view, 2);
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll runs.
     * Bit 0x1 marks the view model and 0x2 marks a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public SectionsMenuBinding(View root, DataBindingComponent bindingComponent) {
        // 3 is the length of the bindings array: the root plus the two views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SectionsMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts depend on the slots given in sViewsWithIds.
        super(bindingComponent, root, (FloatingActionButton) bindings[1], (RecyclerView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so that a later lookup from the root view finds it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment: 0x2 replaces any flags set earlier.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // For example, after setViewModel the flags are 0x1, so this stays true until
            // executeBindings clears them.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted. Any other id returns false, and a value of the wrong
        // type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((SectionsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SectionsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change from outside ever marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags ends the pending state, since there is nothing to write to the
            // views.
            mDirtyFlags = 0;
        }
    }
}
