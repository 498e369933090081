/*
 * Binds one FormUI to a forms list row: the label shows the item's title and the root layout gets
 * a click callback. setItem and setViewModel set dirty bits and request a rebind, and
 * executeBindings applies only what those bits call for. No LiveData is observed, so onFieldChange
 * reports no change for every event.
 */
package app.forms4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;

import app.callbacks2.FormClickListener;

import app.bindingadapters.TextBindingAdapter;

public final class ItemBindingImpl extends ItemBindingBase implements FormClickListener.FormHost {
  public static final SparseIntArray viewIdIndex;

  static {
    viewIdIndex = new SparseIntArray();
    // end_icon is placed into slot 2, but no field keeps it.
    viewIdIndex.put(com.branelor.sciotovalleyoh.R.id.end_icon, 2);
  }

  public long mDirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public final MaterialTextView label;

  public final FormClickListener mCallback2;

  public ItemBindingImpl(View root, DataBindingComponent bindingComponent) {
    // Three slots: the root layout in 0, the label in 1 and the end icon in 2.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndex));
  }

  private ItemBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.label = (MaterialTextView) bindings[1];
    this.label.setTag(null);
    root.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this);
    // The click callback is built once, with this binding as its host, and reused on every pass.
    this.mCallback2 = new FormClickListener(this);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.forms.FormUI item = mItem;
    java.lang.String itemTitle = null;

    // 0x5 is the item bit or the invalidate bit; a null item leaves the title null, which goes to
    // the label as is.
    if ((dirtyFlags & 0x5L) != 0) {


        itemTitle = ((item) != null) ? item.getTitle() : null;
    }
    // Only invalidateAll's bit 0x4 sets the click listener, so setting a new item does not
    // re-install it.
    if ((dirtyFlags & 0x4L) != 0) {

        this.rootLayout.setOnClickListener(this.mCallback2);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        TextBindingAdapter.setText(this.label, itemTitle);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Example: construction leaves 0x4, and a following setItem makes 0x5, so the next pass sets
      // both the listener and the title.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field slots were reserved, so there is nothing to react to.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (com.branelor.sciotovalleyoh.BR.item == variableId) {
      setItem((app.forms.FormUI) variable);
    } else if (com.branelor.sciotovalleyoh.BR.viewModel == variableId) {
      setViewModel((app.forms.list.FormsV2ListViewModel) variable);
    } else {
      return false;
    }
    // Returns true only for the item and viewModel ids; any other id returns false so the caller
    // knows it was not applied.
    return true;
  }

  @Override
  public void setItem(app.forms.FormUI Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.branelor.sciotovalleyoh.BR.item);
    super.requestRebind();
  }
  @Override
  public void setViewModel(app.forms.list.FormsV2ListViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(com.branelor.sciotovalleyoh.BR.viewModel);
    super.requestRebind();
  }
  /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
