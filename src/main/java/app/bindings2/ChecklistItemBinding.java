/*
 * Binds one answer choice to a MaterialCheckBox. The title becomes text and content description,
 * the selected state becomes the checked state, and a click binding receives the item, handler and
 * checked flag. Each setter marks its own bit (item 0x1, handler 0x2, checked 0x4), notifies the
 * property and requests a rebind. executeBindings then applies only the parts those bits touch.
 */
package app.bindings2;




import com.branelor.sciotovalleyoh.BR;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import assessments.submit.ui.SubmitAssessmentViewModel;
import com.branelor.sciotovalleyoh.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import items.ItemBindings;
import question.ui.AnswerChoiceUI;

public final class ChecklistItemBinding extends BaseCheckBoxBinding {
    public long mDirtyFlags;

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final void setChecked(final Boolean mChecked) {
        this.mChecked = mChecked;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.checked);
        this.requestRebind();
    }

    @Override
    public final void setHandler(final SubmitAssessmentViewModel mHandler) {
        this.mHandler = mHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        this.requestRebind();
    }

    @Override
    public final void setItem(final AnswerChoiceUI mItem) {
        this.mItem = mItem;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        this.requestRebind();
    }

    public ChecklistItemBinding(final View rootViewGroup, final androidx.databinding.DataBindingComponent dataBindingComponent) {
        super(dataBindingComponent, rootViewGroup,
                (MaterialCheckBox) ViewDataBinding.mapBindings(dataBindingComponent, rootViewGroup, 1, null, null)[0]);
        // Set before invalidateAll, which replaces it with 0x8 alone.
        this.mDirtyFlags = -1L;
        this.checkBox.setTag(null);
        rootViewGroup.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final AnswerChoiceUI mItem = this.mItem;
        final SubmitAssessmentViewModel mHandler = this.mHandler;
        final Boolean mChecked = this.mChecked;
        // 0xF means any setter or a full invalidate.
        final long n = 0xFL & dirtyFlags;
        boolean b = false;
        String s = null;
        boolean checked;
        if (n != 0L) {
            // 0x9 is item or invalidate; with a null item the title stays null and the box is left
            // unchecked.
            if ((dirtyFlags & 0x9L) != 0L && mItem != null) {
                s = mItem.getTitle();
                b = mItem.isSelected();
            }
            // safeUnbox turns a null mChecked into false.
            checked = ViewDataBinding.safeUnbox(mChecked);
        } else {
            checked = false;
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, b);
            TextViewBindingAdapter.setText(this.checkBox, s);
            // The content description is set only on build SDK 4 or above.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.checkBox.setContentDescription(s);
            }
        }
        if (n != 0L) {
            // Runs after any change: a new handler alone (0x2) rebinds the click without touching
            // text or checked state.
            ItemBindings.bindChoiceClick(this.checkBox, mItem, mHandler, checked);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in both masks of executeBindings, so the next pass binds everything.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Recognises checked, handler and item; any other id returns false.
        if (BR.checked == variableId) {
            setChecked((Boolean) variable);
        } else if (BR.handler == variableId) {
            setHandler((SubmitAssessmentViewModel) variable);
        } else if (BR.item == variableId) {
            setItem((AnswerChoiceUI) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
