/*
 * Binds one answer choice to a checkbox. setItem and setViewModel store their value, set a dirty
 * bit and request a rebind; executeBindings later reads both, pushes the choice's title and
 * selection into the checkbox and wires its click handling. The bits are 1 for the item, 2 for the
 * view model and 4 for a full refresh. They are swapped out under the object's lock, so a setter
 * that races a rebind either lands in the current pass or leaves its bit for the next one.
 */
package app.bindings2;




import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.branelor.sciotovalleyoh.BR;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

import items.ItemBindings;
import assessments.submit.ui.SubmitAssessmentViewModel;
import question.ui.AnswerChoiceUI;

public final class CheckItemBindingImpl extends CheckItemBinding {
    public final AppCompatCheckBox checkBox;
    /**
     * Pending-change bits (1 item, 2 view model, 4 full refresh); any nonzero value makes
     * hasPendingBindings report true.
     */
    public long dirtyFlags;

    public CheckItemBindingImpl(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    private CheckItemBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(view, bindingComponent);
        this.dirtyFlags = -1;
        // Slot 0 of the mapped views is the root, which here is the checkbox itself; its tag is
        // cleared once mapBindings has located it.
        this.checkBox = (AppCompatCheckBox) bindings[0];
        this.checkBox.setTag(null);
        // Storing the binding on the root view under R.id.dataBinding lets it be looked up again
        // from that view.
        view.setTag(R.id.dataBinding, this);
        // Replaces the -1 set above with the full-refresh bit and schedules the first
        // executeBindings, so the checkbox is filled before any setter runs.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(AnswerChoiceUI item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        requestRebind();
    }

    @Override
    public void setViewModel(SubmitAssessmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        boolean checked;
        String label;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AnswerChoiceUI item = this.item;
        SubmitAssessmentViewModel viewModel = this.viewModel;
        label = null;
        // Title and selection are read only when the item bit or the full-refresh bit is set
        // ((flags & 5) != 0, which already implies the test against 7) and an item exists;
        // otherwise the box is unchecked and the label is null. Example: flags 2, from
        // setViewModel alone, gives 2 & 5 = 0, so this branch is skipped.
        if ((flags & 7) == 0 || (flags & 5) == 0 || item == null) {
            checked = false;
        } else {
            String itemLabel = item.getTitle();
            checked = item.isSelected();
            label = itemLabel;
        }
        // Checked state and text are pushed only for item or full-refresh changes, so a change to
        // the view model alone (flags 2) leaves them untouched.
        if ((5 & flags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
            TextViewBindingAdapter.setText(this.checkBox, label);
            // Content description is set only when the ViewDataBinding.getBuildSdkInt() value is at least 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.checkBox.setContentDescription(label);
            }
        }
        // Every dirty bit re-wires the click handling because it uses both the item and the view
        // model; a null item is passed through as null.
        if ((flags & 7) != 0) {
            ItemBindings.bindChoiceClick(this.checkBox, item, viewModel, true);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // With bit 4 set, both masks in executeBindings (5 and 7) match, so every view is
            // refreshed on the next pass.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((AnswerChoiceUI) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((SubmitAssessmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
