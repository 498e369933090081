/*
 * Declares the radio button handle for a single-choice row and a setItem hook that takes an answer
 * option. RadioButtonRowBindingImpl assigns radioButton once from the inflated root, and no item
 * field is kept on this type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.survey.AnswerOption;

import com.google.android.material.radiobutton.MaterialRadioButton;

public abstract class RadioButtonRowBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Set once in the constructor and never reassigned.
   */
  public final MaterialRadioButton radioButton;

  static {
    DEFAULT_VALUE = 0;
  }

  public RadioButtonRowBinding(Object _bindingComponent, View _root,
      MaterialRadioButton radioButton) {
    super(_bindingComponent, _root, 0);
    this.radioButton = radioButton;
  }

  public abstract void setItem(AnswerOption item);

  /** Inflates single_selection_item through DataBindingUtil, which builds the module mapper's implementation. */
  public static RadioButtonRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.single_selection_item, root, attachToRoot);
  }
}
