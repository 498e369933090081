/*
 * Binding for a tabbed screen whose title shows the class name held in the view model's state
 * LiveData. Dirty bits are 1 when that LiveData emits, 2 when setViewState runs and 4 for
 * invalidateAll. executeBindings takes and clears them, registers the current LiveData in
 * observable slot 0 and writes the title. The pager, tabs, button and progress view are only
 * located and handed to the base class.
 */
package app.databinding3;



import androidx.databinding.adapters.TextViewBindingAdapter;
import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.behavior.rewards.BehaviorViewModel;
import app.classes.model.ClassModel;
import app.common.Event;

import com.branelor.core_ui.customviews.WaitProgress;
import com.branelor.sciotovalleyoh.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class TranslatableTabsBinding extends TabbedPagerBindingBase {
    public long mDirtyFlags = -1;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Id slots start at 2, because slot 1 is the title, found by its binding tag.
        viewIdMap.put(R.id.tv_title, 2);
        viewIdMap.put(R.id.fabGoogleTranslate, 3);
        viewIdMap.put(R.id.tabLayout, 4);
        viewIdMap.put(R.id.pagerContainer, 5);
        viewIdMap.put(R.id.progressView, 6);
    }

    public TranslatableTabsBinding(View view, DataBindingComponent bindingComponent) {
        // Seven slots: the root, the tagged title and five ids.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIdMap));
    }

    private TranslatableTabsBinding(View view, DataBindingComponent bindingComponent, Object[] obj) {
        super(bindingComponent, view, (FloatingActionButton) obj[3], (ViewPager2) obj[5], (WaitProgress) obj[6], (TabLayout) obj[4], (MaterialTextView) obj[1]);
        ((ConstraintLayout) obj[0]).setTag((Object) null);
        this.title.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Only slot 0, the state LiveData, is observed, so every other slot reports no change.
        if (i != 0) {
            return false;
        }
        LiveData liveData = (LiveData) obj;
        // Field id 0 is the whole-object change that a LiveData emission reports, and any other id
        // is ignored.
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 makes the next executeBindings reread the LiveData. Returning true lets the
            // base class schedule that rebind.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setViewState(BehaviorViewModel behaviorViewModel) {
        this.viewState = behaviorViewModel;
        synchronized (this) {
            // Bit 2 means a new view model, and the OR keeps any bits already pending.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewState);
        requestRebind();
    }

    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BehaviorViewModel behaviorViewModel = this.viewState;
        // Mask 7 covers all three bits, so any change rereads the whole chain from view model to
        // class name.
        long dirtyBits = j & 7;
        String str = null;
        if (dirtyBits != 0) {
            // With no view model this is null, and registering null in slot 0 drops the previous
            // observation.
            LiveData liveData = behaviorViewModel != null ? behaviorViewModel.getState() : null;
            // Registers the current LiveData in slot 0, replacing the old one, so later emissions
            // come back through onFieldChange().
            updateLiveDataRegistration(0, liveData);
            // Each link (LiveData, Event, ClassModel) may be null, and any null leaves str null so
            // the title is cleared. For example, a state holding an Event whose content is a
            // ClassModel named Algebra puts Algebra in the title.
            Event event = liveData != null ? (Event) liveData.getValue() : null;
            ClassModel classModel = event != null ? (ClassModel) event.getContent() : null;
            if (classModel != null) {
                str = classModel.getClassName();
            }
        }
        if (dirtyBits != 0) {
            TextViewBindingAdapter.setText(this.title, str);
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
            // Bit 4 on its own still passes mask 7, so the first pass after construction registers
            // the LiveData and fills the title.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewState == variableId) {
            setViewState((BehaviorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
