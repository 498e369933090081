/*
 * Declares the view handles for a single-choice question row and the question variable. The views
 * are a dropdown field with its input layout, a radio group and two text views. The final view
 * fields are set once in the constructor, and setViewModel is left to a subclass.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.survey.Question;

import com.google.android.material.textfield.TextInputLayout;

public abstract class RadioGroupListBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Read when bindings run. Assigning it directly marks nothing dirty.
   */
  public Question viewModel;

  public final AutoCompleteTextView autoCompleteView;

  public final TextInputLayout layout;

  public final RadioGroup radioGroup;

  public final TextView titleView;

  public final TextView secondLabel;

  static {
    DEFAULT_VALUE = 0;
  }

  public RadioGroupListBinding(Object _bindingComponent, View _root,
      AutoCompleteTextView autoCompleteView, TextInputLayout layout, RadioGroup radioGroup,
      TextView titleView, TextView secondLabel) {
    super(_bindingComponent, _root, 0);
    this.autoCompleteView = autoCompleteView;
    this.layout = layout;
    this.radioGroup = radioGroup;
    this.titleView = titleView;
    this.secondLabel = secondLabel;
  }

  public abstract void setViewModel(Question viewModel);

  /** Inflates form_question_single_option_item through DataBindingUtil, which builds the module mapper's implementation. */
  public static RadioGroupListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.form_question_single_option_item, root, attachToRoot);
  }
}
