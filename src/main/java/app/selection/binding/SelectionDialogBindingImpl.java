/*
 * Binds the selection dialog layout, where only the title text is driven by a variable. The search
 * view, done button and recycler view are found by id and exposed as they are, for the dialog to
 * fill. Each setter sets a dirty bit and requests a rebind. executeBindings reads and clears the
 * bits under the lock, then pushes the title when its bit or the full-rebind bit is set. The view
 * model is stored, but no view here is bound to it.
 */
package app.selection.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.selection.dialog.SelectionViewModel;
import databinding.SelectionDialogBinding;

/**
 * selection_dialog: the title view shows {@code title}; the other views are filled by the dialog.
 */
public class SelectionDialogBindingImpl extends SelectionDialogBinding {
  /**
   * Gives each view found by id its slot in the bindings array (searchView 2, doneButton 3,
   * recyclerView 4). Slots 0 and 1 (root and title) are not in this table.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.searchView, 2);
    sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.doneButton, 3);
    sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.recyclerView, 4);
  }

  /**
   * Dirty bits are 0x1 view model, 0x2 title and 0x4 full rebind. The value is -1 (all bits) until
   * the constructor's invalidateAll sets it to 0x4.
   */
  private long mDirtyFlags = -1L;

  public SelectionDialogBindingImpl(View root, DataBindingComponent bindingComponent) {
    // The array has 5 slots, indices 0 to 4, matching the casts in the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private SelectionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[1], (SearchView) bindings[2],
        (Button) bindings[3], (RecyclerView) bindings[4]);
    ((View) bindings[0]).setTag(null);
    this.title.setTag(null);
    // Stores this binding on the root under the dataBinding id, so data binding can find it again
    // from the view.
    root.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this);
    // Forces a first rebind, so the title is pushed even if setTitle is never called.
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
    } else if (com.branelor.sciotovalleyoh.BR.title == variableId) {
      setTitle((String) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setViewModel(SelectionViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.branelor.sciotovalleyoh.BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setTitle(String title) {
    this.mTitle = title;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(com.branelor.sciotovalleyoh.BR.title);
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
    String title = mTitle;
    // 0x6 is the title bit 0x2 plus the full-rebind bit 0x4. After setViewModel alone, dirtyFlags
    // is 0x1, and 0x1 & 0x6 is 0, so the text is left as it is.
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.title, title);
    }
  }
}
