/*
 * Declares the handles for a date question row and a DateTimeQuestion variable. The views are an
 * edit field with its input layout, plus description and label views. The final view fields are
 * fixed in the constructor, and setViewModel is left to a subclass.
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

public abstract class TextInputFieldBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public Question.DateTimeQuestion viewModel;

  public final TextView description;

  public final TextInputEditText textInput;

  public final TextInputLayout textLayout;

  public final TextView label;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Takes the root first and the component last, and assigns the layout and input before the two
   * text views. Each parameter lands in the field of the same name.
   */
  public TextInputFieldBinding(View _root, TextView description, TextView label,
      TextInputEditText textInput, TextInputLayout textLayout, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.textLayout = textLayout;
    this.textInput = textInput;
    this.description = description;
    this.label = label;
  }

  public abstract void setViewModel(Question.DateTimeQuestion viewModel);

  /** Inflates form_question_date_item through DataBindingUtil, which builds the module mapper's implementation. */
  public static TextInputFieldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.form_question_date_item, root, attachToRoot);
  }
}
