/*
 * The base binding of a single-selection row. It holds the radio button and the item and view
 * model variables; its subclass binds the checked state and handles clicks.
 */
package app.selection.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import app.feature.NamedEntity;
import app.selection.dialog.SelectionViewModel;

/**
 * Binding of selection_dialog_radio_list_item: a row of the single-selection sheet (a radio button).
 */
public abstract class SelectionRadioItemBinding extends ViewDataBinding {
  public final MaterialRadioButton radioButton;

  /**
   * The entity this row shows and selects. It is null until setItem is called.
   */
  protected NamedEntity mItem;

  /**
   * Supplies the selected items the row is checked against and the toggle it calls on click.
   */
  protected SelectionViewModel mViewModel;

  /**
   * SelectionRadioItemBindingImpl passes 1 for localFieldCount, for the items LiveData it
   * observes.
   */
  protected SelectionRadioItemBinding(Object bindingComponent, View root, int localFieldCount, MaterialRadioButton radioButton) {
    super(bindingComponent, root, localFieldCount);
    this.radioButton = radioButton;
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
