/*
 * Binds the student overview layout, which has no variables. The public constructor has
 * ViewDataBinding.mapBindings gather nine views. The private one passes slots 1 to 8 to the
 * superclass, from the content layout through the rewards list, then tags the root with this
 * binding and marks it dirty. The dirty flags are the only state, and they are touched only under
 * the binding's own lock.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.sciotovalleyoh.R;

/**
 * Static layout binding of student_overview_fragment: slot 0 is the root, the other slots come from viewIdMap.
 */
public final class StudentOverviewFragmentBinding extends databinding.StudentOverviewBinding {
    public long mDirtyFlags = -1;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.content_layout, 1);
        viewIdMap.put(R.id.loading_view, 2);
        viewIdMap.put(R.id.iv_avatar, 3);
        viewIdMap.put(R.id.tv_name, 4);
        viewIdMap.put(R.id.tv_balance, 5);
        viewIdMap.put(R.id.empty_rewards, 6);
        viewIdMap.put(R.id.rewards_layout, 7);
        viewIdMap.put(R.id.rv_rewards, 8);
    }

    public StudentOverviewFragmentBinding(View view, DataBindingComponent bindingComponent) {
        // Nine is the root plus the eight ids in viewIdMap; each slot number must match its place
        // in the superclass argument order below.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewIdMap));
    }

    private StudentOverviewFragmentBinding(View view, DataBindingComponent bindingComponent, Object[] obj) {
        super(bindingComponent, view, (View) obj[1], (ProgressBar) obj[2], (ImageView) obj[3], (TextView) obj[4], (TextView) obj[5], (TextView) obj[6], (View) obj[7], (RecyclerView) obj[8]);
        ((View) obj[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        // Sets the flag and requests the first rebind, which only clears the flag again.
        invalidateAll();
    }

    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    /**
     * With no variables, executing bindings only resets the flags.
     */
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Knows no variable ids, so every set is refused with false.
     */
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
