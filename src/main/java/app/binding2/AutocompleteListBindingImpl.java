/*
 * Binds a Question to the dropdown row. setViewModel stores the question and marks it dirty, and
 * the framework later calls executeBindings. That pass copies the description into titleView and
 * hands the title and its required flag to AppModule.setTitleWithRequired for bottomLabel. A long
 * bit set guarded by this object's lock records pending work: bit 1 means the question changed and
 * bit 2 means redraw everything.
 */
package app.binding2;

import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.app.di.AppModule;
import app.bindingadapters.TextBindingAdapter;
import app.survey.Question;

import com.branelor.sciotovalleyoh.R;
import com.google.android.material.textfield.TextInputLayout;

public final class AutocompleteListBindingImpl extends AutocompleteListBinding {

    // View ids mapped to their slots in the bindings array.
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    // Bit set of pending changes, cleared when the bindings run.
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(android.R.id.content, 3);
        viewIdMap.put(R.id.questionsCounter, 4);
        viewIdMap.put(R.id.menu, 5);
        viewIdMap.put(R.id.dropdown_menu, 6);
        viewIdMap.put(R.id.options, 7);
    }

    public AutocompleteListBindingImpl(View root, DataBindingComponent component) {
        // Asks for 8 slots, one past the highest index in viewIdMap. Slots 3 to 7 are found by
        // view id, and slots 0 to 2 come from binding tags, with slot 0 the root.
        this(root, component, mapBindings(component, root, 8, null, viewIdMap));
    }

    private AutocompleteListBindingImpl(View root, DataBindingComponent component, Object[] bindings) {
        // The base class takes slot 6 as the dropdown, 5 as its layout, 7 as the list, 2 as
        // titleView and 1 as bottomLabel. A view of another type in the layout throws
        // ClassCastException at these casts.
        super(component, root, (AutoCompleteTextView) bindings[6], (TextInputLayout) bindings[5], (RecyclerView) bindings[7], (TextView) bindings[2], (TextView) bindings[1]);
        LinearLayout contentView = (LinearLayout) bindings[3];
        AutoCompleteTextView autoCompleteView = (AutoCompleteTextView) bindings[6];
        TextInputLayout layout = (TextInputLayout) bindings[5];
        RecyclerView recyclerView = (RecyclerView) bindings[7];
        AppCompatTextView questionsCounter = (AppCompatTextView) bindings[4];
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[0];
        TextView titleView = (TextView) bindings[2];
        TextView bottomLabel = (TextView) bindings[1];
        // Clears the binding tags on the tag-found views once they are held in the array.
        contentLayout.setTag(null);
        titleView.setTag(null);
        bottomLabel.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the redraw-all bit, so the first pass draws both text views even before any
        // question is set.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int flag) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
            // Takes and clears the bits under the lock. A setter that runs during this pass then
            // leaves its bit for the next pass instead of losing it.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        Question currentViewModel = viewModel;
        boolean required = false;
        String description = null;
        String title = null;
        // Mask 3 covers both bits. After setViewModel, flags is 1 and 1 & 3 = 1. After
        // invalidateAll, flags is 2 and 2 & 3 = 2. Either way both views are redrawn, and with a
        // null question they get null text and required false.
        long requiredFlags = flags & 3L;
        if (requiredFlags != 0L) {
            if (currentViewModel != null) {
                description = currentViewModel.getDescription();
                required = currentViewModel.getRequired();
                title = currentViewModel.getTitle();
            }
        }
        if (requiredFlags != 0L) {
            TextBindingAdapter.setText(titleView, description);
            AppModule.setTitleWithRequired(bottomLabel, required, title);
        }
    }

    @Override
    public final void setViewModel(Question viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((Question) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
