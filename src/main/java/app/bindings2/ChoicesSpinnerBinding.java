/*
 * Concrete binding for the multi-choice layout, with a root LinearLayout, the included
 * submit_question_header binding, a choices RecyclerView and a spinner. It binds no views of its
 * own. Its pass, invalidation, pending check and lifecycle owner are all forwarded to the header
 * binding, and the handler is only stored.
 */
package app.bindings2;

import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import assessments.submit.ui.SubmitAssessmentViewModel;
import com.branelor.sciotovalleyoh.R;

public final class ChoicesSpinnerBinding  extends ChoicesBinding {
    public long mDirtyFlags;

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Only local field 0 with property id 0 marks bit 0x1; anything else reports no change.
        boolean changed = false;
        if (n != 0) {
            return false;
        }
        if (n2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        // Forwarded so the header's LiveData bindings use the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onUpdate() {

    }

    @Override
    public final void setHandler(final SubmitAssessmentViewModel mHandler) {
        // Stores the handler without setting a dirty bit or requesting a rebind; executeBindings
        // never reads it.
        this.mHandler = mHandler;
    }

    public ChoicesSpinnerBinding(final View rootViewGroup, final androidx.databinding.DataBindingComponent dataBindingComponent) {
        this(rootViewGroup, dataBindingComponent,
                ViewDataBinding.mapBindings(dataBindingComponent, rootViewGroup, 4, sIncludes, sViewsWithIds));
    }

    private ChoicesSpinnerBinding(final View rootViewGroup, final androidx.databinding.DataBindingComponent dataBindingComponent,
                                  final Object[] objects) {
        super(dataBindingComponent, rootViewGroup, (QuestionItemBinding) objects[1], (RecyclerView) objects[2], (AppCompatSpinner) objects[3]);
        final LinearLayout linearLayout = (LinearLayout) objects[0];
        this.mDirtyFlags = -1L;
        linearLayout.setTag(null);
        final QuestionItemBinding headerBinding = this.headerBinding;
        if (headerBinding != null) {
            // Makes this binding the header's container; the null check guards a layout without
            // the include.
            setContainedBinding(headerBinding);
        }
        rootViewGroup.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The bits are cleared without being read, since no view here depends on them.
            this.mDirtyFlags = 0L;
        }
        // Lets the header run its own pending bindings inside this pass.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Also pending while the header has work, so a rebind of this binding covers the header
        // too.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 marks a full invalidate; the header is invalidated along with it.
            this.mDirtyFlags = 8L;
        }
        this.headerBinding.invalidateAll();
        this.requestRebind();
    }

    @SuppressWarnings({"unused"})
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @SuppressWarnings({"unused"})
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // For layout index 0, the included submit_question_header goes into slot 1, while
        // rv_choices and spinner are found by id in slots 2 and 3.
        sIncludes.setIncludes(0, new String[] { "submit_question_header" }, new int[] { 1 }, new int[] { R.layout.submit_question_header });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_choices, 2);
        sViewsWithIds.put(R.id.spinner, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only handler is accepted; other ids return false.
        if (BR.handler == variableId) {
            setHandler((SubmitAssessmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
