/*
 * Data binding for the activity log screen, which has views but no variables. The constructor maps
 * the layout's views, passes them to the base class, registers itself on the root and marks itself
 * dirty. executeBindings only clears the flags, because there is nothing to write into the views,
 * and setVariable returns false for every id.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core_ui.customviews.WaitListProgress;
import com.branelor.sciotovalleyoh.R;

public final class ActivityLogBinding extends ActivityLogBindingBase {
    public long mDirtyFlags = -1;
    /**
     * Maps each view id to its slot in the array from mapBindings. Slot 0 is the root, and slots 1
     * to 6 match the casts in the private constructor.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.clData, 1);
        viewIdMap.put(R.id.tvEmptyActivityLog, 2);
        viewIdMap.put(R.id.rvActivityLog, 3);
        viewIdMap.put(R.id.tvNoMoreActivitiesToShow, 4);
        viewIdMap.put(R.id.wlpProgressList, 5);
        viewIdMap.put(R.id.log_header, 6);
    }

    public ActivityLogBinding(View view, DataBindingComponent bindingComponent) {
        // Seven slots: the root plus the six mapped ids.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIdMap));
    }

    private ActivityLogBinding(View view, DataBindingComponent bindingComponent, Object[] obj) {
        super(bindingComponent, view, (ConstraintLayout) obj[1], (RecyclerView) obj[3], (AppCompatTextView) obj[2], (AppCompatTextView) obj[4], (WaitListProgress) obj[5]);
        this.logHeader = (View) obj[6];
        ((NestedScrollView) obj[0]).setTag((Object) null);
        // Storing the binding under the dataBinding id lets it be found again from its root view.
        view.setTag(R.id.dataBinding, this);
        // Replaces the initial all-bits value with 1 and schedules executeBindings.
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
            // True from construction or invalidateAll until executeBindings sets the flags back to
            // zero.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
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
