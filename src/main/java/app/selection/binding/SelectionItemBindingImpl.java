/*
 * A multi-selection row. The check box's text and checked state are recomputed together whenever
 * the item, the view model or the observed items change. Dirty bits are 0x1 items, 0x2 item, 0x4
 * view model and 0x8 full rebind. The click listener is attached only on the full rebind. A click
 * passes the confirm flag as it stands at that moment to toggleItem.
 */
package app.selection.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.feature.NamedEntity;
import app.selection.dialog.SelectionViewModel;

/**
 * selection_dialog_list_item: the check box shows the item's name and is checked while the view model's items hold the
 * item (the items LiveData is observed); a click adds or removes the item (never the last one when one must stay selected).
 */
public class SelectionItemBindingImpl extends SelectionItemBinding implements View.OnClickListener {
  private long mDirtyFlags = -1L;

  public SelectionItemBindingImpl(View root, DataBindingComponent bindingComponent) {
    // Two slots: 0 is the root and 1 is the check box.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private SelectionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Declares one observable, field 0, for the view model's items LiveData.
    super(bindingComponent, root, 1, (MaterialCheckBox) bindings[1]);
    ((View) bindings[0]).setTag(null);
    this.checkBox.setTag(null);
    root.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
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
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(com.branelor.sciotovalleyoh.BR.item);
    super.requestRebind();
  }

  @Override
  public void setViewModel(SelectionViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(com.branelor.sciotovalleyoh.BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is the view model's items: a change re-reads the checked state.
    if (localFieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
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
    NamedEntity item = mItem;
    SelectionViewModel viewModel = mViewModel;
    // 0xF matches any bit, so a change to the item alone also re-reads the list.
    if ((dirtyFlags & 0xFL) != 0) {
      MutableLiveData<List<NamedEntity>> items = viewModel != null ? viewModel.getItems() : null;
      // Re-points observed field 0 to the current view model's items. A null view model
      // unregisters it.
      updateLiveDataRegistration(0, items);
      List<NamedEntity> list = items != null ? items.getValue() : null;
      // Uses List.contains, so the result depends on NamedEntity equality. For example, items [A,
      // B] with item B is checked; item C, a null list or a null item is unchecked.
      boolean checked = list != null && item != null && list.contains(item);
      TextViewBindingAdapter.setText(this.checkBox, item != null ? item.getEntityName() : null);
      CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // The listener is this binding itself, so it is set once, on the full rebind.
      this.checkBox.setOnClickListener(this);
    }
  }

  @Override
  public void onClick(View view) {
    NamedEntity item = mItem;
    SelectionViewModel viewModel = mViewModel;
    if (viewModel != null && item != null) {
      // The first argument is false for this row (the radio row passes true). The second is the
      // confirm value read now, where null or false counts as false.
      viewModel.toggleItem(false, Boolean.TRUE.equals(viewModel.getConfirm().getValue()), item);
    }
  }
}
