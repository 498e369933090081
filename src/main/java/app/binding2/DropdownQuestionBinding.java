/*
 * Binds a Question to a dropdown question row. The constructor picks nine views out of the layout,
 * setViewModel stores the question and marks it dirty, and executeBindings later copies the title,
 * required flag and description into two text views. The long bit set dirtyFlags carries pending
 * work between those calls under the object's lock: bit 1 marks a new view model and bit 2 a full
 * invalidation. The constructor runs invalidateAll so that the first binding pass fills the texts
 * even before any question is set.
 */
package app.binding2;

import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;
import com.google.android.material.textfield.TextInputLayout;

import app.bindingadapters.TextBindingAdapter;
import app.survey.Question;
import app.app.di.AppModule;

public final class DropdownQuestionBinding extends RadioGroupListBinding {
    /**
     * Pending-work bits guarded by synchronized(this); zero means nothing is left to bind.
     */
    public long dirtyFlags;
    public static final SparseIntArray viewIdIndexes;
    public DropdownQuestionBinding(View root, DataBindingComponent component) {
        // Nine slots: slots 0 to 2 come from the layout's binding tags and slots 3 to 8 from the
        // ids in viewIdIndexes.
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, viewIdIndexes));
    }

    // Takes the views found by mapBindings, indexed as registered in viewIdIndexes.
    private DropdownQuestionBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 6 is the dropdown_menu field, slot 5 its menu layout and slot 7 the radioGroup; the
        // two labels come from the tagged slots 2 and 1.
        super(component, root, (AutoCompleteTextView) bindings[6], (TextInputLayout) bindings[5], (RadioGroup) bindings[7], (TextView) bindings[2], (TextView) bindings[1]);
        // Overwritten with 2 by invalidateAll at the end of the constructor.
        dirtyFlags = ~0L;
        ConstraintLayout content =
                (ConstraintLayout) bindings[3];
        View divider = (View) bindings[8];
        AppCompatTextView questionsCounter = (AppCompatTextView) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        secondLabel.setTag(null);
        titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int field, Object state, int branch) {
        return false;
    }

    @Override
    public void setViewModel(Question _viewModel){
        this.viewModel = _viewModel;
        synchronized(this) {
            // Bit 1 alone is enough for executeBindings, because its mask of 3 covers it.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyBits;
        String nullablePre,
                nullablePost;
        boolean isImp;
        synchronized(this) {
            dirtyBits = dirtyFlags;
            dirtyFlags = 0L;
        }
        Question entity = viewModel;
        // Mask 3 takes bit 1 and bit 2. After invalidateAll the flags are 2, and after
        // setViewModel on a bound row they are 1, so either one triggers the refresh; with a null
        // question the texts are set to null and the required flag to false.
        long dirtyMask = dirtyBits & 3L;
        if (dirtyMask != 0L && entity != null) {
            nullablePre = entity.getTitle();
            isImp = entity.getRequired();
            nullablePost = entity.getDescription();
        } else {
            nullablePre = null;
            isImp = false;
            nullablePost = null;
        }
        if (dirtyMask != 0L) {
            // The description goes to secondLabel and the title, with its required marker, goes to
            // titleView.
            TextBindingAdapter.setText(secondLabel, nullablePost);
            AppModule.setTitleWithRequired(titleView, isImp, nullablePre);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the pending bits with bit 2 alone, which the mask in executeBindings still
            // accepts.
            dirtyFlags = 2L;
        }
        requestRebind();
    }
    static {
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(android.R.id.content, 3);
        viewIdIndexes.put(R.id.questionsCounter,4);
        viewIdIndexes.put(R.id.menu,5);
        viewIdIndexes.put(R.id.dropdown_menu,6);
        viewIdIndexes.put(R.id.radioGroup,7);
        viewIdIndexes.put(R.id.divider5,8);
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
