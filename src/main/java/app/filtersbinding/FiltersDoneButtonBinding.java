package app.filtersbinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.observers.StateViewModel;

/**
 * Binding of filters_dialog_done_button: the done button that FiltersDialogShowListener adds at the
 * bottom of the filters sheet; a click applies the checked filter.
 */
public abstract class FiltersDoneButtonBinding extends ViewDataBinding {
  public final MaterialButton doneButton;

  protected StateViewModel mViewModel;

  protected FiltersDoneButtonBinding(Object bindingComponent, View root, MaterialButton doneButton) {
    super(bindingComponent, root, 0);
    this.doneButton = doneButton;
  }

  public abstract void setViewModel(StateViewModel viewModel);

  public StateViewModel getViewModel() {
    return mViewModel;
  }
}
