/*
 * Declares the views of a free-text question row. It leaves two variables, the TextQuestion and
 * the form details view model, to the concrete binding's setters.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.forms.details.FormV2DetailsViewModel;
import app.survey.Question;

public abstract class TimedTextInputEditBinding extends ViewDataBinding {
    /**
     * Passed to ViewDataBinding as its count of observable fields; zero means none are watched.
     */
    public static final int ROOT_INDEX = 0;

    public final TextInputLayout inputLayout;
    public final TextInputEditText inputEdit;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Null until setState is called.
     */
    public Question.TextQuestion state;
    public TimedTextInputEditBinding(Object component, View root, TextInputLayout layout,
                                        TextInputEditText edit, TextView title, TextView subtitle) {
        super(component, root, ROOT_INDEX);
        this.inputLayout = layout;
        this.inputEdit = edit;
        this.titleText = title;
        this.subtitleText = subtitle;
    }

    public abstract void setState(Question.TextQuestion state);

    /**
     * This class declares no field for the item, so storing it is up to the implementation.
     */
    public abstract void setItem(FormV2DetailsViewModel item);

    /** Inflates form_question_text_item through DataBindingUtil, which builds the module mapper's implementation. */
    public static TimedTextInputEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.form_question_text_item, root, attachToRoot);
    }
}
