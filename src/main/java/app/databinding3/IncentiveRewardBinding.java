/*
 * Binding for an incentive reward card with a time-ago view, a points text and a title text, and
 * no variables. It maps the three views, registers itself on the root and then only tracks dirty
 * flags, because executeBindings writes nothing into the views.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.core_ui.customviews.TimeAgo;
import com.branelor.sciotovalleyoh.R;

public final class IncentiveRewardBinding extends IncentiveRewardBindingBase {
    public long mDirtyFlags = -1;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 1 to 3 feed the three casts in the private constructor, and slot 0 is the root
        // card.
        viewIdMap.put(R.id.timeStamp, 1);
        viewIdMap.put(R.id.tvEarnedPoints, 2);
        viewIdMap.put(R.id.tvIncentiveTitle, 3);
    }

    public IncentiveRewardBinding(View view, DataBindingComponent bindingComponent) {
        // Four slots: the root plus three ids.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdMap));
    }

    private IncentiveRewardBinding(View view, DataBindingComponent bindingComponent, Object[] obj) {
        super(bindingComponent, view, (TimeAgo) obj[1], (AppCompatTextView) obj[2], (AppCompatTextView) obj[3]);
        ((CardView) obj[0]).setTag((Object) null);
        // Storing the binding under the dataBinding id lets it be recovered from the view later.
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
            // The value 1 marks a full rebind, and executeBindings clears it again.
            this.mDirtyFlags = 1;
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
