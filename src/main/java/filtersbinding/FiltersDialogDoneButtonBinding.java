/*
 * Binds the filters dialog's done button, whose one expression is its click handler. The view
 * model is kept in a field and read only when the button is clicked. Setting it marks bit 0x1 and
 * notifies listeners, but executeBindings acts only on the full-rebind bit 0x2 that invalidateAll
 * sets, and there it attaches this binding as the listener.
 */
package filtersbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.filtersbinding.FiltersDoneButtonBinding;
import app.observers.StateViewModel;

/**
 * filters_dialog_done_button: a click on the button applies the checked filter
 * ({@code viewModel.applyFilter()}).
 */
public class FiltersDialogDoneButtonBinding extends FiltersDoneButtonBinding implements View.OnClickListener {
  private long mDirtyFlags = -1L;

  public FiltersDialogDoneButtonBinding(View root, DataBindingComponent bindingComponent) {
    // No id table is passed. The button is found through the binding tag it carries for its
    // expression, and the constructor clears that tag once the button is mapped.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private FiltersDialogDoneButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (MaterialButton) bindings[1]);
    ((View) bindings[0]).setTag(null);
    this.doneButton.setTag(null);
    root.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (com.branelor.sciotovalleyoh.BR.viewModel == variableId) {
      setViewModel((StateViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(StateViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.branelor.sciotovalleyoh.BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The click handler is set once, on the first pass.
    if ((dirtyFlags & 0x2L) != 0) {
      this.doneButton.setOnClickListener(this);
    }
  }

  @Override
  public void onClick(View view) {
    // Reading the field into a local means that a click with no view model set does nothing
    // instead of failing.
    StateViewModel viewModel = mViewModel;
    if (viewModel != null) {
      viewModel.applyFilter();
    }
  }
}
