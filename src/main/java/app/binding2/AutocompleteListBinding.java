/*
 * Declares the typed view handles and the question variable for a data-bound question row made of
 * a dropdown field in its input layout, an option list and two text views.
 * AutocompleteListBindingImpl assigns every final view field once, in its constructor, from the
 * inflated layout. It keeps viewModel in step through setViewModel and redraws the two text views
 * from it. The two getters hand the list and the input layout to click handlers elsewhere.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.survey.Question;

import com.google.android.material.textfield.TextInputLayout;

public abstract class AutocompleteListBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Holds the last question given to setViewModel, and bindings read it when they run. Writing the
   * field directly marks nothing dirty, so nothing is redrawn until some other change schedules a
   * pass.
   */
  public Question viewModel;

  public final AutoCompleteTextView autoCompleteView;

  public final TextInputLayout layout;

  public final RecyclerView recyclerView;

  public final TextView titleView;

  public final TextView bottomLabel;

  static {
    DEFAULT_VALUE = 0;
  }

  public AutocompleteListBinding(Object _bindingComponent, View _root,
      AutoCompleteTextView autoCompleteView, TextInputLayout layout, RecyclerView recyclerView,
      TextView titleView, TextView bottomLabel) {
    super(_bindingComponent, _root, 0);
    this.autoCompleteView = autoCompleteView;
    this.layout = layout;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.bottomLabel = bottomLabel;
  }

  public abstract void setViewModel(Question viewModel);

  /** Inflates form_question_multiple_option_item through DataBindingUtil, which builds the module mapper's implementation. */
  public static AutocompleteListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.form_question_multiple_option_item, root, attachToRoot);
  }

  /** The option list, shown and hidden by the dropdown (app.pritavo.ActionClickListener, app.attachments4.ViewClickListener). */
  public RecyclerView getOptions() {
    return recyclerView;
  }

  /** The layout around the dropdown field, which shows its errors (app.attachments4.ViewClickListener). */
  public TextInputLayout getAnswerInput() {
    return layout;
  }
}
