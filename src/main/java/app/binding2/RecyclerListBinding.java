/*
 * Declares the handles for a multi-select question row, a list plus three text views, and the
 * question variable. RecyclerListBindingImpl fills the final fields once in its constructor. It
 * redraws countView and footerView from viewModel whenever setViewModel marks it dirty.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.survey.Question;

public abstract class RecyclerListBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Read when bindings run. Set it with setViewModel so that a pass is scheduled.
   */
  public Question viewModel;

  /**
   * The binding never sets an adapter or items on this list.
   */
  public final RecyclerView recyclerView;

  public final TextView titleView;

  public final TextView countView;

  public final TextView footerView;

  static {
    DEFAULT_VALUE = 0;
  }

  public RecyclerListBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, TextView titleView, TextView countView, TextView footerView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.countView = countView;
    this.footerView = footerView;
  }

  public abstract void setViewModel(Question viewModel);

  /** Inflates form_question_multiple_select_item through DataBindingUtil, which builds the module mapper's implementation. */
  public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.form_question_multiple_select_item, root, attachToRoot);
  }
}
