package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.survey.AnswerOption;

import com.branelor.sciotovalleyoh.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Radio row binding that, like the other radio binding, binds nothing to its button.
 */
public final class RadioButtonRowBindingImpl extends RadioButtonRowBinding {

    // Bit set of pending changes, cleared when the bindings run.
    public long dirtyFlags = -1;

    public RadioButtonRowBindingImpl(View root, DataBindingComponent component) {
        // Slot 0 is the radio button, passed up because the field is final.
        super(component, root, (MaterialRadioButton) x(component, root, 1, null, null)[0]);
        radioButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        t();
    }

    @Override
    public final boolean C(int index, int flag, Object object) {
        return false;
    }

    @Override
    public final void t() {
        synchronized (this) {
            // Bit 4 marks a full rebind, though i() draws nothing.
            dirtyFlags = 4L;
        }
        J();
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void i() {
        // A pass only clears the flags.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void setItem(AnswerOption item) {
    }
}
