/*
 * The base binding of a header row. It holds the header text view and the item and view model
 * variables, and leaves setting the variables and binding the text to its subclass.
 */
package app.selection.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.feature.NamedEntity;
import app.selection.dialog.SelectionViewModel;

/**
 * Binding of selection_dialog_list_header: a header row (an item with entityId 0) showing its name.
 */
public abstract class SelectionHeaderBinding extends ViewDataBinding {
  public final TextView headerText;

  /**
   * The item whose name the header shows. It is null until setItem is called.
   */
  protected NamedEntity mItem;

  /**
   * Stored for the layout, but SelectionHeaderBindingImpl binds nothing to it.
   */
  protected SelectionViewModel mViewModel;

  protected SelectionHeaderBinding(Object bindingComponent, View root, TextView headerText) {
    // 0 observed fields, because a header shows a fixed name and watches no LiveData.
    super(bindingComponent, root, 0);
    this.headerText = headerText;
  }

  public abstract void setItem(NamedEntity item);

  public abstract void setViewModel(SelectionViewModel viewModel);

  public NamedEntity getItem() {
    return mItem;
  }

  public SelectionViewModel getViewModel() {
    return mViewModel;
  }
}
