/*
 * The base binding of the done-button layout. It holds the confirm button and the view model
 * variable, and leaves setting the variable and binding the views to its subclass.
 */
package app.selection.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.selection.dialog.SelectionViewModel;

/**
 * Binding of selection_dialog_done_button: the confirm button that SelectionSheetShowListener adds
 * at the bottom of the selection sheet.
 */
public abstract class SelectionDoneButtonBinding extends ViewDataBinding {
  public final MaterialButton confirmButton;

  /**
   * Stays null until the subclass's setViewModel stores a value. getViewModel returns it as it is.
   */
  protected SelectionViewModel mViewModel;

  /**
   * localFieldCount is the number of observables the subclass can register.
   * SelectionDoneButtonBindingImpl passes 1, for the items LiveData.
   */
  protected SelectionDoneButtonBinding(Object bindingComponent, View root, int localFieldCount,
      MaterialButton confirmButton) {
    super(bindingComponent, root, localFieldCount);
    this.confirmButton = confirmButton;
  }

  public abstract void setViewModel(SelectionViewModel viewModel);

  public SelectionViewModel getViewModel() {
    return mViewModel;
  }
}
