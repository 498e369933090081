/*
 * Sets the header text to the item's name. Only setItem and invalidateAll mark the binding dirty;
 * setViewModel just stores the value. executeBindings clears the bits under the lock, then writes
 * the text when the item bit or the full-rebind bit is set. A null item leaves the text null.
 */
package app.selection.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.feature.NamedEntity;
import app.selection.dialog.SelectionViewModel;

/**
 * selection_dialog_list_header: the text is the item's name.
 */
public class SelectionHeaderBindingImpl extends SelectionHeaderBinding {
  /**
   * Dirty bits are 0x1 item and 0x4 full rebind. Bit 0x2 is never set here.
   */
  private long mDirtyFlags = -1L;

  public SelectionHeaderBindingImpl(View root, DataBindingComponent bindingComponent) {
    // One slot: the root view is itself the header TextView, cast as bindings[0] in the private
    // constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }

  private SelectionHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[0]);
    this.headerText.setTag(null);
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
    if (com.branelor.sciotovalleyoh.BR.item == variableId) {
      setItem((NamedEntity) variable);
    } else if (com.branelor.sciotovalleyoh.BR.viewModel == variableId) {
      setViewModel((SelectionViewModel) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setItem(NamedEntity item) {
    this.mItem = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.branelor.sciotovalleyoh.BR.item);
    super.requestRebind();
  }

  @Override
  public void setViewModel(SelectionViewModel viewModel) {
    // Sets no dirty bit and requests no rebind, since nothing in executeBindings reads the view
    // model.
    this.mViewModel = viewModel;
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
    NamedEntity item = mItem;
    // 0x5 is the item bit plus the full-rebind bit. With a null item, the header text is set to
    // null.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.headerText, item != null ? item.getEntityName() : null);
    }
  }
}
