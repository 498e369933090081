/*
 * Binds a Question to a single-select row that has a required-field label. The constructor maps
 * eight views, setState stores the question and sets dirty bit 1, and executeBindings copies the
 * description into secondText and the title, with its required flag, into thirdText. Bit 2 comes
 * from invalidateAll, which the constructor calls so that the first pass runs even with no
 * question and clears both texts. The flags are read and reset under the object's lock, so a bit
 * set during a pass is kept for the next one.
 */
package app.binding2;

import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

import app.bindingadapters.TextBindingAdapter;
import app.survey.Question;
import app.app.di.AppModule;

public final class RequiredRadioQuestionBinding extends RadioQuestionBinding {
    public long dirtyFlags;

    public static final SparseIntArray viewIdIndexes;

    public RequiredRadioQuestionBinding(View root, DataBindingComponent component) {
        // Eight slots: slots 0 to 2 come from binding tags and slots 3 to 7 from viewIdIndexes.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, viewIdIndexes));
    }

    // Takes the views found by mapBindings, indexed as registered in viewIdIndexes.
    private RequiredRadioQuestionBinding(DataBindingComponent component, View root, Object[] bindings) {
        // firstText takes slot 7, the required_field_label view; executeBindings never writes to
        // it.
        super(component, root, (RadioGroup) bindings[5], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[1]);
        dirtyFlags = ~0L;
        ConstraintLayout content =
                (ConstraintLayout) bindings[3];
        View divider = (View) bindings[6];
        AppCompatTextView questionsCounter = (AppCompatTextView) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        secondText.setTag(null);
        thirdText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int field, Object state, int branch) {
        return false;
    }

    @Override
    public void setState(Question _viewModel){
        this.state = _viewModel;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.state);
        requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyBits;
        String nullablePost,
                nullablePre;
        boolean isImp;
        synchronized(this) {
            dirtyBits = dirtyFlags;
            dirtyFlags = 0L;
        }
        Question entity = state;
        // Mask 3 covers bit 1 from setState and bit 2 from invalidateAll. Flags of 1 after a new
        // question, or 2 after an invalidation, both refresh the texts.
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
            TextBindingAdapter.setText(secondText, nullablePost);
            AppModule.setTitleWithRequired(thirdText, isImp, nullablePre);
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
            // Resets the flags to bit 2 alone, which the mask in executeBindings still accepts.
            dirtyFlags = 2L;
        }
        requestRebind();
    }
    static {
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(android.R.id.content, 3);
        viewIdIndexes.put(R.id.questionsCounter,4);
        viewIdIndexes.put(R.id.radioGroup,5);
        viewIdIndexes.put(R.id.divider6,6);
        viewIdIndexes.put(R.id.required_field_label,7);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id is left unset and reported with false.
        if (BR.state == variableId) {
            setState((Question) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
