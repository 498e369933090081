/*
 * Declares the handles for a numeric question row and the numeric question variable. The views are
 * an edit field with its input layout, plus description and label views. The final view fields are
 * set once in the constructor, and setViewModel is left to a subclass.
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

public abstract class TextInputEditBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public Question.NumericQuestion viewModel;

  public final TextView description;

  public final TextInputEditText input;

  public final TextInputLayout layout;

  public final TextView label;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Unlike most bindings in this package, this one takes the component as the last argument rather
   * than the first.
   */
  public TextInputEditBinding(View _root, TextView description, TextView label,
      TextInputEditText input, TextInputLayout layout, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.input = input;
    this.layout = layout;
    this.description = description;
    this.label = label;
  }

  public abstract void setViewModel(Question.NumericQuestion viewModel);

  /** Inflates form_question_phone_item through DataBindingUtil, which builds the module mapper's implementation. */
  public static TextInputEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.form_question_phone_item, root, attachToRoot);
  }
}
