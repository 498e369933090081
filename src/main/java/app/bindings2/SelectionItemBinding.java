/*
 * Binds an answer choice to an AppCompatCheckBox. The title becomes text and content description,
 * the selected state becomes the checked state, and a click binding receives the item and handler.
 * setItem marks 0x1 and setHandler 0x2, each notifying and requesting a rebind; invalidateAll uses
 * 0x4.
 */
package app.bindings2;




import com.branelor.sciotovalleyoh.BR;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import assessments.submit.ui.SubmitAssessmentViewModel;
import com.branelor.sciotovalleyoh.R;
import items.ItemBindings;
import question.ui.AnswerChoiceUI;

public final class SelectionItemBinding extends SelectionBinding {
    public long mDirtyFlags;
    /**
     * The only bound view, taken from binding slot 0.
     */
    public final AppCompatCheckBox checkBox;

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No fields are observed, so this always reports no change.
        return false;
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

    @Override
    public final void setHandler(final SubmitAssessmentViewModel mHandler) {
        this.mHandler = mHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        this.requestRebind();
    }

    public SelectionItemBinding(final View rootViewGroup, final androidx.databinding.DataBindingComponent dataBindingComponent) {
        this(rootViewGroup, dataBindingComponent,
                ViewDataBinding.mapBindings(dataBindingComponent, rootViewGroup, 1, null, null));
    }

    private SelectionItemBinding(final View rootViewGroup, final androidx.databinding.DataBindingComponent dataBindingComponent,
                                 final Object[] bindings) {
        super(rootViewGroup, dataBindingComponent);
        final AppCompatCheckBox checkBox = (AppCompatCheckBox) bindings[0];
        this.checkBox = checkBox;
        // Set before invalidateAll, which replaces it with 0x4 alone.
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
        // 0x7 means item, handler or invalidate.
        final long n = 0x7L & dirtyFlags;
        String s;
        boolean checked;
        // Item data is read only when item or invalidate (0x5) is set and the item is non-null;
        // otherwise the text is null and the box unchecked.
        if (n != 0L && (dirtyFlags & 0x5L) != 0L && mItem != null) {
            s = mItem.getTitle();
            checked = mItem.isSelected();
        } else {
            s = null;
            checked = false;
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
            TextViewBindingAdapter.setText(this.checkBox, s);
            // The content description is set only on build SDK 4 or above.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.checkBox.setContentDescription(s);
            }
        }
        if (n != 0L) {
            // The checked argument here is always false, while ChecklistItemBinding passes its
            // checked value; a handler-only change rebinds just the click.
            ItemBindings.bindChoiceClick(this.checkBox, mItem, mHandler, false);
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
            // 0x4 lies in both masks of executeBindings, so the next pass binds everything.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Recognises item and handler; any other id returns false.
        if (BR.item == variableId) {
            setItem((AnswerChoiceUI) variable);
        } else if (BR.handler == variableId) {
            setHandler((SubmitAssessmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
