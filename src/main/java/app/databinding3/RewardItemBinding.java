package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

/**
 * The initial dirty value 4 only starts a rebind; i() ignores the flag bits and just clears them.
 */
public final class RewardItemBinding extends RewardItemBindingBase {
    public long mDirtyFlags = -1;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.ivRewardIcon, 1);
        viewIdMap.put(R.id.tvRewardName, 2);
        viewIdMap.put(R.id.tvRewardValue, 3);
    }

    /**
     * Slot 0 is the ConstraintLayout root, and slots 1 to 3 follow viewIdMap.
     */
    public RewardItemBinding(View view, DataBindingComponent bindingComponent) {
        Object[] obj = ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdMap);
        super(bindingComponent, view, (AppCompatImageView) obj[1], (AppCompatTextView) obj[2], (AppCompatTextView) obj[3]);
        ((ConstraintLayout) obj[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        t();
    }

    public final boolean C(int i, int i2, Object obj) {
        return false;
    }

    public final void i() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public final boolean o() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public final void t() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        J();
    }
}
