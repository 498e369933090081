/*
 * Enables the confirm button from the view model's items and confirm flag, and sends clicks to
 * confirmSelection. The items LiveData is registered as observed field 0, so a new items value
 * sets bit 0x1 and reruns executeBindings. The confirm LiveData is only read, so a change to it
 * alone does not re-evaluate the button until another bit is set. The click listener is attached
 * once, on the full rebind.
 */
package app.selection.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;

import java.util.List;

import app.feature.NamedEntity;
import app.selection.dialog.SelectionViewModel;

/**
 * selection_dialog_done_button: a click reports the selection ({@code viewModel.confirmSelection()});
 * while at least one item must stay selected (confirm) and none is, the button is disabled.
 */
public class SelectionDoneButtonBindingImpl extends SelectionDoneButtonBinding implements View.OnClickListener {
  /**
   * Dirty bits are 0x1 items changed, 0x2 view model set and 0x4 full rebind. The value starts at
   * -1 until invalidateAll sets it to 0x4.
   */
  private long mDirtyFlags = -1L;

  public SelectionDoneButtonBindingImpl(View root, DataBindingComponent bindingComponent) {
    // Two slots: 0 is the root and 1 is the confirm button.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private SelectionDoneButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (MaterialButton) bindings[1]);
    ((View) bindings[0]).setTag(null);
    this.confirmButton.setTag(null);
    root.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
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
      setViewModel((SelectionViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(SelectionViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(com.branelor.sciotovalleyoh.BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is the view model's items.
    if (localFieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      // Returning true makes the binding schedule a rebind for the new items value.
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SelectionViewModel viewModel = mViewModel;
    // 0x7 matches any bit. For example, confirm true with an empty list gives mustKeepOne true and
    // no items, so the button is disabled. Confirm null or false leaves the button enabled
    // whatever the list holds. A null items value disables it only when mustKeepOne is true.
    if ((dirtyFlags & 0x7L) != 0) {
      MutableLiveData<List<NamedEntity>> items = viewModel != null ? viewModel.getItems() : null;
      // Points observed field 0 at the current view model's items, dropping the registration on
      // any earlier view model's LiveData. A null view model unregisters it.
      updateLiveDataRegistration(0, items);
      List<NamedEntity> list = items != null ? items.getValue() : null;
      boolean mustKeepOne = viewModel != null && Boolean.TRUE.equals(viewModel.getConfirm().getValue());
      this.confirmButton.setEnabled(!mustKeepOne || (list != null && !list.isEmpty()));
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Set only on the full rebind, because the listener is this binding itself and never
      // changes.
      this.confirmButton.setOnClickListener(this);
    }
  }

  @Override
  public void onClick(View view) {
    // The view model is read at click time, so a later setViewModel takes effect. With no view
    // model, the click does nothing.
    SelectionViewModel viewModel = mViewModel;
    if (viewModel != null) {
      viewModel.confirmSelection();
    }
  }
}
