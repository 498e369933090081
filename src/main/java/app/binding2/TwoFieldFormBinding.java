/*
 * Declares the handles for a date-and-time question row and a DateTimeQuestion variable. The views
 * are two edit fields, each in its own input layout, plus title and subtitle views. The final view
 * fields are set once in the constructor. The two getters give a time-picker click handler the
 * second field and the current question.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.survey.Question;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TwoFieldFormBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * getQuestion returns this field as it stands, so it is null until something assigns it.
   */
  public Question.DateTimeQuestion viewModel;

  public final TextInputEditText input;

  public final TextInputLayout inputLayout;

  public final TextView titleView;

  public final TextInputLayout secondLayout;

  public final TextInputEditText secondInput;

  public final TextView subtitleView;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The second layout and input form the time pair, and getBtnTime exposes that input.
   */
  public TwoFieldFormBinding(Object _bindingComponent, View _root,
      TextInputLayout inputLayout, TextInputEditText input, TextInputLayout secondLayout,
      TextInputEditText secondInput, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, 0);
    this.inputLayout = inputLayout;
    this.input = input;
    this.secondLayout = secondLayout;
    this.secondInput = secondInput;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setViewModel(Question.DateTimeQuestion viewModel);

  /** Inflates form_question_date_time_item through DataBindingUtil, which builds the module mapper's implementation. */
  public static TwoFieldFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.form_question_date_time_item, root, attachToRoot);
  }

  /** The time field, as the time picker's click handler names it (ward.list.ClickHandler). */
  public TextInputEditText getBtnTime() {
    return secondInput;
  }

  /** The question this row shows, as the time picker's click handler names it. */
  public Question.DateTimeQuestion getQuestion() {
    return viewModel;
  }
}
