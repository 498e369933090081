/*
 * Declares the checkbox handle and two variables, an answer option and a form details view model,
 * for a list row made of one checkbox. CheckboxItemBindingImpl assigns checkBox once, from the
 * inflated root, and keeps item and listener current through the two setters.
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

public abstract class CheckboxItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Read when bindings run. Set it through setItem so that a pass is scheduled.
   */
  public AnswerOption item;

  public final MaterialCheckBox checkBox;

  public FormV2DetailsViewModel listener;

  static {
    DEFAULT_VALUE = 0;
  }

  public CheckboxItemBinding(Object _bindingComponent, View _root, MaterialCheckBox checkBox) {
    super(_bindingComponent, _root, 0);
    this.checkBox = checkBox;
  }

  public abstract void setListener(FormV2DetailsViewModel listener);

  public abstract void setItem(AnswerOption item);

  /** Inflates multiple_option_list_item through DataBindingUtil, which builds the module mapper's implementation. */
  public static CheckboxItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.multiple_option_list_item, root, attachToRoot);
  }
}
