/*
 * Abstract binding for the selection sheet. The constructor keeps its four views, the two
 * variables sit in protected fields that the subclass's setters fill, and inflate creates the
 * bound view from selection_dialog through DataBindingUtil.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.selection.dialog.SelectionViewModel;

/**
 * Binding of selection_dialog (SelectionBottomSheetDialog): the title, the search view with the
 * done button that closes the search, and the list of items. Variables: viewModel, title (the
 * title view's text).
 */
public abstract class SelectionDialogBinding extends ViewDataBinding {
  public final TextView title;

  public final SearchView searchView;

  public final Button doneButton;

  public final RecyclerView recyclerView;

  /**
   * getViewModel reads this field directly; mTitle has no getter and is written only by an
   * implementation of setTitle.
   */
  protected SelectionViewModel mViewModel;

  protected String mTitle;

  protected SelectionDialogBinding(Object bindingComponent, View root, TextView title,
      SearchView searchView, Button doneButton, RecyclerView recyclerView) {
    // Zero observable slots: neither variable is watched, so the views change only when a setter
    // is called.
    super(bindingComponent, root, 0);
    this.title = title;
    this.searchView = searchView;
    this.doneButton = doneButton;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(SelectionViewModel viewModel);

  public abstract void setTitle(String title);

  public SelectionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false the caller must add the returned root view itself, but root can still
   * be passed so the layout params are sized against it.
   */
  public static SelectionDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.selection_dialog, root, attachToRoot);
  }
}
