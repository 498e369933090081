/*
 * Binds a two-card sheet layout. The public constructor maps a title and two cards into a
 * four-slot array and passes the cards to TwoCardBinding in the order delete, then resend. Nothing
 * is bound, so rebinding only clears the single dirty flag that construction sets.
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
import com.google.android.material.card.MaterialCardView;

public final class CardPairBindingImpl extends TwoCardBinding {

    /**
     * Id-to-slot table for mapBindings; the root takes slot 0, so the ids start at 1.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.cv_resend, 2);
        sViewsWithIds.put(R.id.cv_delete, 3);
    }
    public long mDirtyFlags;

    public CardPairBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CardPairBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matters: slot 3 (cv_delete) fills cvDelete and slot 2 (cv_resend) fills
        // cvResend, matching TwoCardBinding's parameter order.
        super(bindingComponent, root, (MaterialCardView) bindings[3], (MaterialCardView) bindings[2]);
        TextView tvTitle = (TextView) bindings[1];
        // -1 marks all bits dirty until invalidateAll below narrows it to 1 and schedules a
        // rebind.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // With no variables to push, a pass only clears the flag so hasPendingBindings turns
        // false.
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
        // Always false, since this layout has no variables to accept.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
