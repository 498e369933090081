/*
 * Binding of the filters bottom sheet, which has no expressions. It maps the root and the chip
 * group into two slots, tags the root, and stores the view model without scheduling a rebind.
 * executeBindings only clears the flags, so hasPendingBindings is true only between invalidateAll
 * and the next pass.
 */
package filtersbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

import app.observers.StateViewModel;
import databinding.FiltersBottomSheetBinding;

/**
 * filters_dialog: no binding expressions; the dialog fills the chip group itself.
 */
public class FiltersDialogBinding extends FiltersBottomSheetBinding {
  /**
   * Slot 1 is the chip group; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.filtersBSGroup, 1);
  }

  private long mDirtyFlags = -1L;

  public FiltersDialogBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private FiltersDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ChipGroup) bindings[1]);
    ((View) bindings[0]).setTag(null);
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

  /**
   * Storing the view model marks no flag and requests no rebind, because no view in this layout
   * reads it.
   */
  @Override
  public void setViewModel(StateViewModel viewModel) {
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * There is nothing to bind; clearing the flags is all that ends the pending state.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
