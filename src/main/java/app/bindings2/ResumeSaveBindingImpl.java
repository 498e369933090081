/*
 * Binds a layout with a title, a description and resume and save buttons, none of which depend on
 * any variable, and exposes the two buttons through AnswerButtonsBinding. The dirty bits only
 * track whether the first pass has run, so executeBindings has nothing to push.
 */
package app.bindings2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import com.branelor.sciotovalleyoh.R;

public final class ResumeSaveBindingImpl extends AnswerButtonsBinding {
    /**
     * Maps ids to slots from mapBindings: text views 1 and 2, resume 3, save 4; slot 0 is the root
     * FrameLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_description, 2);
        sViewsWithIds.put(R.id.b_resume, 3);
        sViewsWithIds.put(R.id.b_save, 4);
    }

    public ResumeSaveBindingImpl(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private ResumeSaveBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 3 becomes the resume button and slot 4 the save button, matching the base
        // constructor's order. The text views are cast into locals only and are not kept.
        super(bindingComponent, view, (MaterialButton) bindings[3], (MaterialButton) bindings[4]);
        MaterialTextView descriptionView = (MaterialTextView) bindings[2];
        MaterialTextView titleView = (MaterialTextView) bindings[1];
        this.dirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // With no variables there is nothing to bind; clearing the bits makes hasPendingBindings
        // false.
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
            // Nonzero so the first requested pass counts as pending until executeBindings runs.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is reported as not set.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
