/*
 * Declares the checkbox handle and the option and view model variables for a selection row.
 * CardCheckboxItemBindingImpl implements it, assigning checkBox once and redrawing from item after
 * setItem.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.forms.details.FormV2DetailsViewModel;
import app.survey.AnswerOption;

import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class CheckboxRowBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * The last option given to setItem, read when bindings run.
   */
  public AnswerOption item;

  public final MaterialCheckBox checkBox;

  /**
   * Kept for callers to read. CardCheckboxItemBindingImpl stores it without scheduling a rebind.
   */
  public FormV2DetailsViewModel listener;

  static {
    DEFAULT_VALUE = 0;
  }

  public CheckboxRowBinding(Object _bindingComponent, View _root, MaterialCheckBox checkBox) {
    super(_bindingComponent, _root, 0);
    this.checkBox = checkBox;
  }

  public abstract void setListener(FormV2DetailsViewModel listener);

  public abstract void setItem(AnswerOption item);

  /** Inflates multiple_selection_item through DataBindingUtil, which builds the module mapper's implementation. */
  public static CheckboxRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.multiple_selection_item, root, attachToRoot);
  }
}
