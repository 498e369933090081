/*
 * Binds a text field with a character counter and a submit button that is enabled only for certain
 * text lengths. Each setter, and the text watcher, stores a value, ORs one bit into pendingFlags
 * and requests a rebind. The bits are 1 for maxLength, 2 for enabledState, 4 for countThreshold, 8
 * for inputText and 16 for a full invalidate. executeBindings takes and clears all bits under the
 * lock, then updates only the views whose inputs changed.
 */
package app.bindings;

import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.bindingadapters.TextBindingAdapter;
import app.bindingadapters.ViewBindingAdapters;

public final class CharLimitInputBinding extends InputFieldBaseBinding {
    /**
     * Only the label and the arrow need id mapping. Slots 1 to 4 hold views that carry binding
     * expressions, and mapBindings finds those by their tags.
     */
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    /**
     * Carries text from the view back into the binding. Each change copies the field's text into
     * inputText and sets bit 8, so the next pass refreshes the counter and recomputes the button
     * state.
     */
    public final InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {

            String text = TextBindingAdapter.getText(CharLimitInputBinding.this.inputField);
            CharLimitInputBinding binding = CharLimitInputBinding.this;
            String inputText = binding.inputText;
            binding.inputText = text;
            synchronized (binding) {
                binding.pendingFlags |= 8L;
            }
            binding.notifyPropertyChanged(37);
            binding.requestRebind();

        }
    };

    public long pendingFlags = -1L;

    static {
        indexByViewId.put(com.branelor.sciotovalleyoh.R.id.tv_have_question_label, 5);
        indexByViewId.put(com.branelor.sciotovalleyoh.R.id.iv_dropdown_arrow, 6);
    }

    public CharLimitInputBinding(View view, DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, indexByViewId));
    }

    private CharLimitInputBinding(View view, DataBindingComponent dataBindingComponent, Object[] dataBindingArgs) {
        // Slot 4 is the submit button, 3 the edit text, 6 the arrow, 2 the input layout, 1 the
        // counter and 5 the question label. Slot 0 is the MaterialCardView root.
        super(dataBindingComponent, view, (MaterialButton) dataBindingArgs[4]
                , (TextInputEditText) dataBindingArgs[3]
                , (ImageView) dataBindingArgs[6]
                , (TextInputLayout) dataBindingArgs[2]
                , (MaterialTextView) dataBindingArgs[1]
                , (MaterialTextView) dataBindingArgs[5]);
        this.submitButton.setTag(null);
        this.inputField.setTag(null);
        MaterialCardView layer2 = (MaterialCardView) dataBindingArgs[0];
        layer2.setTag(null);
        this.inputLayout.setTag(null);
        this.counterText.setTag(null);
        view.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int variableId) {
        return false;
    }

    @Override
    public final void setEnabledState(Boolean enabledState) {
        this.enabledState = enabledState;
        synchronized (this) {
            this.pendingFlags |= 2L;
        }
        notifyPropertyChanged(BR.enabledState);
        this.requestRebind();
    }

    @Override
    public final void setMaxLength() {
        // The value is fixed at 500, the same figure the counter string shows as its limit.
        this.maxLength = 500;
        synchronized (this) {
            this.pendingFlags |= 1L;
        }
        notifyPropertyChanged(BR.maxLength);
        this.requestRebind();
    }

    @Override
    public final void resetCountThreshold() {
        this.countThreshold = 0;
        synchronized (this) {
            this.pendingFlags |= 4L;
        }
        notifyPropertyChanged(BR.maxLength);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        String counter;
        long pendingFlagSet;
        int maxLength;
        boolean enabled;
        long pendingFlagSet2;
        String textInputString;
        Boolean enabledState;
        synchronized (this) {
            // The flags are copied and cleared together, so a setter that runs during this pass
            // sets bits for the next pass instead of losing them.
            pendingFlagSet = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        maxLength = this.maxLength;
        enabledState = this.enabledState;
        int threshold = this.countThreshold;
        textInputString = this.inputText;
        counter = null;
        int c = 0;
        boolean input = false;
        // 29 is 16|8|4|1. A full invalidate, or a change to the text, threshold or maximum,
        // requires the button's enabled state to be recomputed.
        pendingFlagSet2 = pendingFlagSet & 29L;

        if (pendingFlagSet2 != 0L) {

            // 24 is 16|8. The counter string is rebuilt only when the text changes or on a full
            // invalidate.
            if ((pendingFlagSet & 24L) != 0L) {

                counter =
                        this.counterText.getResources().getString(com.branelor.sciotovalleyoh.R.string.char_counter,
                                textInputString != null ? textInputString.length() : 0, 500);

            }

            if (textInputString != null) {
                c = textInputString.length();
            }
            // Null text and empty text both give c = 0, so with threshold 0 the test 0 > 0 fails.
            // The bits 64 and 32 only mark the branch taken for this pass and are never stored.
            input = c > threshold;

            if (input) {
                pendingFlagSet |= 64L;
            } else {
                pendingFlagSet |= 32L;
            }

        }

        long buttonFlags = pendingFlagSet & 29L;
        // The button is enabled only while the text length lies above the threshold and within the maximum
        enabled = buttonFlags != 0L && input && (pendingFlagSet & 64L) != 0L && c <= maxLength;

        // Example: the text "hello" with threshold 0 and maxLength 500 gives c = 5; 5 > 0 and 5 <=
        // 500, so the button is enabled. With 501 characters it is disabled. Until setMaxLength
        // runs, maxLength is 0, so with threshold 0 no length passes both tests.
        if (buttonFlags != 0L) {
            this.submitButton.setEnabled(enabled);
        }
        // 18 is 16|2. When both blocks run, enabledState is applied to the button after setEnabled
        // above.
        if ((pendingFlagSet & 18L) != 0) {

            ViewBindingAdapters.setState(submitButton, enabledState);
            ViewBindingAdapters.setState(inputLayout, enabledState);

        }

        if ((pendingFlagSet & 24L) != 0L) {

            TextBindingAdapter.setText(this.inputField, textInputString);
            TextBindingAdapter.setText(this.counterText, counter);

        }
        // Only bit 16 attaches the watcher, so it is attached by the rebind that follows
        // construction or a later invalidateAll.
        if ((pendingFlagSet & 16) != 0L) {

            TextBindingAdapter.setTextWatcher(inputField, textWatcher);

        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only bit 16, yet every mask tested in executeBindings includes 16, so a full
            // invalidate still runs every block.
            pendingFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only enabledState can be set through the generic variable path. maxLength and the
        // threshold need their own calls.
        if (BR.enabledState == variableId) {
            setEnabledState((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
