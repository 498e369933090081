/*
 * Binds the single-choice question layout, whose header is an included submit_question_header with
 * its own binding. The header is observed as local field 0, and this binding forwards
 * invalidation, rebinding, pending checks and the lifecycle owner to it, so the header updates
 * with its parent. The view model is stored but drives no view here, so executeBindings only
 * clears its own bits and runs the header's pending work.
 */
package app.bindings2;

import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.sciotovalleyoh.R;

import assessments.submit.ui.SubmitAssessmentViewModel;

public final class QuestionChoicesBindingImpl extends QuestionChoicesBinding {
    /**
     * Describes the included header: in the root (slot 0) the layout submit_question_header fills
     * slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        String[] layouts = {"submit_question_header"};
        // 4 is the total slot count: root, header, choice list and spinner.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, layouts, new int[]{1}, new int[]{R.layout.submit_question_header});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The choice list and the spinner are found by id and take slots 2 and 3.
        sparseIntArray.put(R.id.rv_choices, 2);
        sViewsWithIds.put(R.id.spinner, 3);
    }

    public QuestionChoicesBindingImpl(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private QuestionChoicesBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (QuestionItemBinding) bindings[1], (RecyclerView) bindings[2], (AppCompatSpinner) bindings[3]);
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        // Registers the header as a child binding, so its changes reach onFieldChange as local
        // field 0.
        if (this.headerBinding != null) {
            setContainedBinding(this.headerBinding);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only the header (local field 0) is observed, and only its whole-object change (fieldId
        // 0) marks bit 1; every other notification returns false and schedules nothing.
        if (localFieldId != 0) {
            return false;
        }
        QuestionItemBinding header = (QuestionItemBinding) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
            changed = true;
        }
        return changed;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included header needs the same lifecycle owner, or any LiveData it binds would not
        // be observed with this screen's lifecycle.
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(SubmitAssessmentViewModel viewModel) {
        // Only stores the view model: no dirty bit is set and no rebind is requested, since
        // executeBindings does not read it.
        this.viewModel = viewModel;
    }

    @Override
    public void resetChoices() {
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the header's own pending bindings in the same pass, so parent and header stay in
        // step.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if the header has any, even when this binding's own bits are clear.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 marks a full refresh; the header is invalidated as well, so both bindings
            // refresh together.
            this.dirtyFlags = 8;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted; any other id returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SubmitAssessmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
