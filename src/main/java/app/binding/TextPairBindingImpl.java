/*
 * Binds a two-text options sheet. The public constructor maps a title and two text buttons into a
 * four-slot array and passes the buttons to TwoTextBinding in the order report, then translate. No
 * variables exist, so a rebind only clears the dirty flag set during construction.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.branelor.sciotovalleyoh.R;

public final class TextPairBindingImpl extends TwoTextBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Id-to-slot table; the root takes slot 0, so the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.btn_translate_message, 2);
        sViewsWithIds.put(R.id.btn_report_message, 3);
    }
    public long mDirtyFlags;

    public TextPairBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TextPairBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (btn_report_message) fills btnReportMessage and slot 2 (btn_translate_message)
        // fills btnTranslateMessage, matching the superclass parameter order.
        super(bindingComponent, root, (TextView) bindings[3], (TextView) bindings[2]);
        TextView tvTitle = (TextView) bindings[1];
        // -1 marks all bits dirty until invalidateAll below sets 1 and schedules a rebind.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // With nothing bound, a pass only resets the flag that hasPendingBindings checks.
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
        // Always false, because this layout has no variables.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
