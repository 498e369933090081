/*
 * Binds the attachment options layout without any data variables. The constructor maps six views
 * by the ids in VIEW_IDS, hands four of them up to ItemTextBinding, registers this binding on the
 * root view and calls invalidateAll to schedule a first pass. setVariable rejects every id, so
 * executeBindings has nothing to push into the views and only clears dirtyFlags.
 * hasPendingBindings is true from invalidateAll until the next executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

public final class AttachmentBinding extends ItemTextBinding {

    /**
     * Maps each child view id to its index in the bindings array, from tv_title at 1 to
     * btn_remove_flag_attachment at 5, and must stay in step with the casts in the private
     * constructor.
     */
    public static final SparseIntArray VIEW_IDS;

    /**
     * Starts at -1 (all bits set); the constructor's invalidateAll sets it to 1, and any nonzero
     * value means a rebind is pending.
     */
    public long dirtyFlags = -1L;


    public AttachmentBinding(View view, DataBindingComponent bindingComponent) {

        // The count 6 sizes the bindings array for indices 0 to 5: index 0 plus the five ids in
        // VIEW_IDS.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, VIEW_IDS));
    }

    private AttachmentBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {

        // ItemTextBinding takes title, subtitle, time and detail in that order. So
        // btn_download_attachment (3) becomes titleText, btn_preview_attachment (2) becomes
        // subtitleText, btn_remove_flag_attachment (5) becomes timeText and btn_report_attachment
        // (4) becomes detailText.
        super(bindingComponent, view,
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[4]
        );

        TextView tvTitle = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Storing the binding under R.id.dataBinding lets the data binding library look this
        // binding up again from the view.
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

        sparseIntArray.put(R.id.tv_title, 1);
        sparseIntArray.put(R.id.btn_preview_attachment, 2);
        sparseIntArray.put(R.id.btn_download_attachment, 3);
        sparseIntArray.put(R.id.btn_report_attachment, 4);
        sparseIntArray.put(R.id.btn_remove_flag_attachment, 5);

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
