/*
 * The base binding of a multi-selection row. It holds the check box and the item and view model
 * variables; its subclass observes the items and handles clicks.
 */
package app.selection.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.feature.NamedEntity;
import app.selection.dialog.SelectionViewModel;

/**
 * Binding of selection_dialog_list_item: a selectable row of the multi-selection sheet (a check box).
 */
public abstract class SelectionItemBinding extends ViewDataBinding {
  public final MaterialCheckBox checkBox;

  /**
   * The entity this row shows and toggles. It is null until setItem is called.
   */
  protected NamedEntity mItem;

  /**
   * Gives the row the selected items it is checked against and the toggle it calls on click.
   */
  protected SelectionViewModel mViewModel;

  /**
   * SelectionItemBindingImpl passes 1 for localFieldCount, for the items LiveData.
   */
  protected SelectionItemBinding(Object bindingComponent, View root, int localFieldCount, MaterialCheckBox checkBox) {
    super(bindingComponent, root, localFieldCount);
    this.checkBox = checkBox;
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
