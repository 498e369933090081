/*
 * Declares the views of a time-entry question row and the DateTimeQuestion it shows. setState is
 * left to the concrete binding, and the question is exposed through getQuestion.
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

import app.survey.Question;

public abstract class TextInputBinding extends ViewDataBinding {
    /**
     * Passed to ViewDataBinding as its count of observable fields; zero means none are watched.
     */
    public static final int ROOT_INDEX = 0;

    public final TextInputLayout inputLayout;
    public final TextInputEditText inputEdit;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Null until setState is called; getQuestion returns it as it is.
     */
    public Question.DateTimeQuestion state;
    public TextInputBinding(View root, TextView firstText,
                               TextView secondText, TextInputEditText fieldBox,
                               TextInputLayout border, Object component) {
        // This constructor takes root first and component last, unlike the other bindings here,
        // and reorders them for ViewDataBinding.
        super(component, root, ROOT_INDEX);
        this.titleText = firstText;
        this.subtitleText = secondText;
        this.inputEdit = fieldBox;
        this.inputLayout = border;
    }

    public abstract void setState(Question.DateTimeQuestion state);

    /** Inflates form_question_time_item through DataBindingUtil, which builds the module mapper's implementation. */
    public static TextInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.form_question_time_item, root, attachToRoot);
    }

    /** The question this row shows, as the time picker's click handler names it (ward.list.ClickHandler). */
    public Question.DateTimeQuestion getQuestion() {
        return state;
    }
}
