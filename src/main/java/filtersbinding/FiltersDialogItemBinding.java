/*
 * Binds one filter chip, which is the layout's root; its text comes from the name variable.
 * setVariable routes the name id to setName, which marks bit 0x1, notifies listeners and requests
 * a rebind. executeBindings writes the text when that bit or the full-rebind bit 0x2 is set.
 */
package filtersbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.chip.Chip;

/**
 * filters_dialog_item: the chip's text is bound to {@code name}.
 */
public class FiltersDialogItemBinding extends databinding.FiltersDialogItemBinding {
  private final Chip chip;

  private long mDirtyFlags = -1L;

  public FiltersDialogItemBinding(View root, DataBindingComponent bindingComponent) {
    // There is a single slot: the chip is the root itself, so this class keeps slot 0 as the chip
    // and passes no views to the base class.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }

  private FiltersDialogItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    this.chip = (Chip) bindings[0];
    this.chip.setTag(null);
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
    if (com.branelor.sciotovalleyoh.BR.name == variableId) {
      setName((String) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setName(String name) {
    this.mName = name;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.branelor.sciotovalleyoh.BR.name);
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
    String name = mName;
    // For example, setName("Math") sets flag 0x1, which passes the 0x3 mask, so the chip shows
    // Math on the next pass.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.chip, name);
    }
  }
}
