/*
 * Binding for a reward row with an icon, a name and a value, and no variables. It maps the three
 * views into the base class, registers itself on the root view and only tracks dirty flags,
 * because there is nothing to bind.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

public final class RewardItemBinding extends RewardItemBindingBase {
    public long mDirtyFlags = -1;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 1 to 3 match the constructor's casts, and slot 0 is the root ConstraintLayout.
        viewIdMap.put(R.id.ivRewardIcon, 1);
        viewIdMap.put(R.id.tvRewardName, 2);
        viewIdMap.put(R.id.tvRewardValue, 3);
    }

    public RewardItemBinding(View view, DataBindingComponent bindingComponent) {
        // Four slots: the root plus three ids.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdMap));
    }

    private RewardItemBinding(View view, DataBindingComponent bindingComponent, Object[] obj) {
        super(bindingComponent, view, (AppCompatImageView) obj[1], (AppCompatTextView) obj[2], (AppCompatTextView) obj[3]);
        ((ConstraintLayout) obj[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            // Here the full-rebind value is 4 rather than 1. Any nonzero value makes
            // hasPendingBindings report true until executeBindings runs.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
