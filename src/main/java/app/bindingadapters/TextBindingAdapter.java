package app.bindingadapters;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The app's binding adapters for text: setting text (only when it changed, so the cursor of an
 * edit field stays put), reading it back for two-way binding, the watcher that reports edits, and
 * the maximum length.
 */
public final class TextBindingAdapter {

    private TextBindingAdapter() {
    }

    /** Sets the text when it differs from the shown text. */
    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    /** The same as {@link #setText}. */
    public static void setTextIfChanged(TextView view, CharSequence text) {
        setText(view, text);
    }

    /** The shown text as a String (the inverse of {@link #setText}). */
    public static String getText(TextView view) {
        return view.getText().toString();
    }

    /** The same as {@link #getText}. */
    public static String getTextString(TextView view) {
        return getText(view);
    }

    /** Tells {@code listener} after each edit, so the binding copies the text back. */
    public static void setTextWatcher(TextView view, final InverseBindingListener listener) {
        if (listener == null) {
            return;
        }
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onChange();
            }
        });
    }

    /** The same as {@link #setTextWatcher}. */
    public static void bindTextWatcher(TextView view, InverseBindingListener listener) {
        setTextWatcher(view, listener);
    }

    /** Limits the text to {@code maxLength} characters; 0 or less lifts the limit. */
    public static void setMaxLength(TextView view, int maxLength) {
        view.setFilters(maxLength > 0 ? new InputFilter[] { new InputFilter.LengthFilter(maxLength) } : new InputFilter[0]);
    }
}
