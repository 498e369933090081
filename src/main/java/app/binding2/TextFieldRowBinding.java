/*
 * Declares the handles for a free-text question row and the free-text question variable. The views
 * are an edit field inside its input layout, plus description and label views. All view fields are
 * final and set once in the constructor, while setViewModel is left to a subclass.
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

public abstract class TextFieldRowBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public Question.FreeTextQuestion viewModel;

  public final TextView description;

  public final TextInputEditText textInput;

  public final TextInputLayout textLayout;

  public final TextView label;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The root comes first and the binding component last. The parameter order differs from the
   * assignment order, but each parameter lands in the field of the same name.
   */
  public TextFieldRowBinding(View _root, TextView description, TextView label,
      TextInputEditText textInput, TextInputLayout textLayout, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.textLayout = textLayout;
    this.textInput = textInput;
    this.description = description;
    this.label = label;
  }

  public abstract void setViewModel(Question.FreeTextQuestion viewModel);

  /** Inflates form_question_email_item through DataBindingUtil, which builds the module mapper's implementation. */
  public static TextFieldRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.form_question_email_item, root, attachToRoot);
  }
}
