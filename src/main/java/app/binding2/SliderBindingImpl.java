/*
 * Binds a scale question to the slider row. setViewModel stores it and sets bit 1, and
 * executeBindings then writes the description into the maxLabel field. It hands the title and
 * required flag to AppModule.setTitleWithRequired for the leftLabel field. Bit 2 is the redraw-all
 * bit, and both bits lie inside the mask of 3. The views come from a 12-slot array: slots 4 to 11
 * are found by id and slots 0 to 3 by binding tag.
 */
package app.binding2;

import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.app.di.AppModule;
import app.bindingadapters.TextBindingAdapter;
import app.survey.Question;

import com.branelor.sciotovalleyoh.R;
import com.google.android.material.slider.Slider;

public final class SliderBindingImpl extends SliderBinding {

    // View ids mapped to their slots in the bindings array.
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    // Bit set of pending changes, cleared when the bindings run.
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.required_field_label, 4);
        viewIdMap.put(R.id.questionsCounter, 5);
        viewIdMap.put(R.id.valueFrom, 6);
        viewIdMap.put(R.id.toolTip, 7);
        viewIdMap.put(R.id.valueTo, 8);
        viewIdMap.put(R.id.slider, 9);
        viewIdMap.put(R.id.leftLabel, 10);
        viewIdMap.put(R.id.rightLabel, 11);
    }

    public SliderBindingImpl(View root, DataBindingComponent component) {
        // Twelve slots, one past the highest mapped index, 11.
        this(root, component, mapBindings(component, root, 12, null, viewIdMap));
    }

    private SliderBindingImpl(View root, DataBindingComponent component, Object[] bindings) {
        super(component, root, (ConstraintLayout) bindings[1], (TextView) bindings[10], (View) bindings[4], (TextView) bindings[11],
                (Slider) bindings[9], (TextView) bindings[7], (TextView) bindings[3],
                (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[8]);
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[1];
        TextView titleView = (TextView) bindings[10];
        AppCompatTextView questionsCounter = (AppCompatTextView) bindings[5];
        // The arguments go in this order: root layout, title, divider (4), value (11), slider (9),
        // min (7), max (3), left (2), right (6), tooltip (8).
        // Only tag-found views are untagged: slot 1, slot 0, maxLabel (3) and leftLabel (2).
        this.rootLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.maxLabel.setTag(null);
        this.leftLabel.setTag(null);
        // Ties this binding to the root so it can be looked up later from the view.
        root.setTag(R.id.dataBinding, this);
        // Queues the first pass with the redraw-all bit.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int flag) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the bits with 2 alone. Since 2 & 3 = 2, the next pass still redraws both
            // labels.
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
            // Taking and clearing the bits under the lock keeps a setter that runs during the pass
            // from being lost.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // The scale question is read through its Question type, which is all that the getters
        // below need.
        Question currentViewModel = viewModel;
        boolean required = false;
        String description = null;
        String title = null;
        // Mask 3: after setViewModel, flags is 1 and 1 & 3 = 1, so the labels are drawn. A pass
        // with flags 0 draws nothing.
        long requiredFlags = flags & 3L;
        if (requiredFlags != 0L) {
            // With a null question, the labels get null text and required stays false.
            if (currentViewModel != null) {
                description = currentViewModel.getDescription();
                required = currentViewModel.getRequired();
                title = currentViewModel.getTitle();
            }
        }
        if (requiredFlags != 0L) {
            TextBindingAdapter.setText(this.maxLabel, description);
            AppModule.setTitleWithRequired(this.leftLabel, required, title);
        }
    }

    @Override
    public final void setViewModel(Question.ScaleQuestion viewModel) {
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
            // A non-null value that is not a ScaleQuestion throws ClassCastException at this cast.
            setViewModel((Question.ScaleQuestion) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
