/*
 * Declares the views of a single-select question row and the Question it shows. setState is left
 * to the concrete binding, and inflate is the way to build one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.survey.Question;

public abstract class RadioQuestionBinding extends ViewDataBinding {
    /**
     * Passed to ViewDataBinding as its count of observable fields; zero means none are watched.
     */
    public static final int ROOT_INDEX = 0;

    public final RadioGroup radioGroup;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    /**
     * Null until setState supplies a question.
     */
    public Question state;
    public RadioQuestionBinding(Object component, View root, RadioGroup group,
                                   TextView title, TextView subtitle, TextView description) {
        super(component, root, ROOT_INDEX);
        this.radioGroup = group;
        // firstText, secondText and thirdText keep the constructor's title, subtitle and
        // description order.
        this.firstText = title;
        this.secondText = subtitle;
        this.thirdText = description;
    }

    public abstract void setState(Question state);

    /** Inflates form_question_single_select_item through DataBindingUtil, which builds the module mapper's implementation. */
    public static RadioQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.form_question_single_select_item, root, attachToRoot);
    }
}
