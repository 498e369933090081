/*
 * Binds a Question to the multi-select row. setViewModel stores it and sets bit 1, and
 * executeBindings later writes the description into countView. It also passes the title and its
 * required flag to AppModule.setTitleWithRequired for footerView. Bit 2 means redraw all, and both
 * bits fall inside the mask of 3, so either change redraws both views. The views come from an
 * 8-slot array: slots 3 to 7 by id through viewIdMap, and slots 0 to 2 from tags.
 */
package app.binding2;

import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.app.di.AppModule;
import app.bindingadapters.TextBindingAdapter;
import app.survey.Question;

import com.branelor.sciotovalleyoh.R;

public final class RecyclerListBindingImpl extends RecyclerListBinding {

    // View ids mapped to their slots in the bindings array.
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    // Bit set of pending changes, cleared when the bindings run.
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(android.R.id.content, 3);
        viewIdMap.put(R.id.questionsCounter, 4);
        viewIdMap.put(R.id.options, 5);
        viewIdMap.put(R.id.divider7, 6);
        viewIdMap.put(R.id.requiredFieldLabel, 7);
    }

    public RecyclerListBindingImpl(View root, DataBindingComponent component) {
        // Eight slots is one more than the highest mapped index, 7.
        this(root, component, mapBindings(component, root, 8, null, viewIdMap));
    }

    private RecyclerListBindingImpl(View root, DataBindingComponent component, Object[] bindings) {
        // The arguments are the list (slot 5), then the views from slots 7, 2 and 1. A view of
        // another type in the layout throws ClassCastException at these casts.
        super(component, root, (RecyclerView) bindings[5], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[1]);
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[3];
        View dividerView = (View) bindings[6];
        RecyclerView recyclerView = (RecyclerView) bindings[5];
        AppCompatTextView questionsCounter = (AppCompatTextView) bindings[4];
        ConstraintLayout contentLayout2 = (ConstraintLayout) bindings[0];
        TextView countView = (TextView) bindings[2];
        TextView footerView = (TextView) bindings[1];
        // Slot 7, the view mapped from requiredFieldLabel, is passed as titleView and nothing is
        // drawn into it here.
        // Only the tag-found views are untagged.
        contentLayout2.setTag(null);
        countView.setTag(null);
        footerView.setTag(null);
        // Lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int flag) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2, discarding bit 1. A pending question change is still drawn, since 2
            // & 3 is nonzero.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Reads and clears the bits under the lock, so a setViewModel call during the pass
            // leaves bit 1 for the next one.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        Question currentViewModel = viewModel;
        boolean required = false;
        String description = null;
        String title = null;
        long requiredFlags = flags & 3L;
        if (requiredFlags != 0L) {
            // With no question, countView gets null text and the required flag stays false.
            if (currentViewModel != null) {
                description = currentViewModel.getDescription();
                required = currentViewModel.getRequired();
                title = currentViewModel.getTitle();
            }
        }
        if (requiredFlags != 0L) {
            TextBindingAdapter.setText(countView, description);
            AppModule.setTitleWithRequired(footerView, required, title);
        }
    }

    @Override
    public final void setViewModel(Question viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Notifies observers of the viewModel property before scheduling the pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((Question) variable);
        } else {
            // Unknown ids return false, so callers learn the layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }
}
