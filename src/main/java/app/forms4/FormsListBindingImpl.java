/*
 * Binds a FormsV2ListViewModel to the forms list screen. It shows the empty text when the paged
 * list is empty, puts a model name in the toolbar subtitle and wires pull-to-refresh to a
 * callback. Setters and LiveData change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later reads and clears those bits under the lock and refreshes just the
 * views whose bits are set, and the slot numbers passed to updateLiveDataRegistration decide which
 * onChange method onFieldChange calls.
 */
package app.forms4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;

import app.bindingadapters.ViewBindingAdapters;

import callbacks.Callbacks2;

public final class FormsListBindingImpl extends FormsListBindingBase implements Callbacks2.Listener {
  /**
   * Maps view ids to slots in the array mapBindings returns; the constructor reads the root
   * CoordinatorLayout from slot 0.
   */
  public static final SparseIntArray viewIdIndex;

  static {
    viewIdIndex = new SparseIntArray();
    viewIdIndex.put(com.branelor.sciotovalleyoh.R.id.toolbar, 4);
    viewIdIndex.put(com.branelor.sciotovalleyoh.R.id.rv_forms_list, 5);
  }

  /**
   * Starts with every bit set, but the constructor's invalidateAll call replaces that with 0x8
   * before any pass runs.
   */
  public long mDirtyFlags = -1L;

  public final Callbacks2 mCallback1;

  public FormsListBindingImpl(View root, DataBindingComponent bindingComponent) {
    // Six slots are collected from the layout before the private constructor copies them into
    // fields.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdIndex));
  }

  private FormsListBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(root
        , (Toolbar) bindings[1]
        , (RecyclerView) bindings[5]
        , (SwipeRefreshLayout) bindings[2]
        , (MaterialTextView) bindings[3]
        , bindingComponent
        );
    // Clears the layout tags mapBindings used to find these views, once each view is held in a
    // field.
    this.emptyText.setTag(null);
    this.toolbar.setTag(null);
    ((CoordinatorLayout) bindings[0]).setTag(null);
    this.refreshLayout.setTag(null);
    // Lets the binding be looked up again from its root view.
    root.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this);
    this.mCallback1 = new Callbacks2(this);
    // Marks bit 0x8 so the first pass installs the refresh listener.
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
    // Reading and zeroing the flags in one locked step means a change flagged during this pass is
    // kept for the next one instead of being cleared.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String subtitleGetValueSchoolsModelName = null;
    androidx.lifecycle.LiveData<school.model.SchoolsModel> subtitle = null;
    boolean pagedListIsEmptyBoolean = false;
    app.forms.list.FormsV2ListViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<androidx.paging.PagedList<app.forms.FormUI>> pagedList = null;
    school.model.SchoolsModel subtitleGetValue = null;
    androidx.paging.PagedList<app.forms.FormUI> pagedListGetValue = null;

    // 0xf covers every bit in use; with none set, nothing below is read or written.
    if ((dirtyFlags & 0xfL) != 0) {


        // 0xd means the pagedList bit, the view model bit or the invalidate bit. Example: right
        // after construction and setViewModel the flags are 0x8 | 0x4 = 0xc, so both this block
        // and the subtitle block run and the listener is set. A later emission from the paged list
        // sets only 0x1, so only the empty text is updated.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.pagedList
                    pagedList = viewModel.getPagedList();
                }
                // Registering in slot 0, even with null, routes a later change of this LiveData to
                // onFieldChange as localFieldId 0 and replaces any earlier registration in that
                // slot.
                updateLiveDataRegistration(0, pagedList);


                if (pagedList != null) {
                    // read viewModel.pagedList.getValue()
                    pagedListGetValue = pagedList.getValue();
                }


                // With no view model, no LiveData or no value yet, the flag stays false, so the
                // empty text is given false.
                if (pagedListGetValue != null) {
                    // read viewModel.pagedList.getValue().isEmpty()
                    pagedListIsEmptyBoolean = pagedListGetValue.isEmpty();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {


                // The subtitle shown comes from the LiveData returned by getLoadingState, observed
                // in slot 1; with nothing to read, the subtitle is set to null.
                if (viewModel != null) {
                    // read viewModel.subtitle
                    subtitle = viewModel.getLoadingState();
                }
                updateLiveDataRegistration(1, subtitle);


                if (subtitle != null) {
                    // read viewModel.subtitle.getValue()
                    subtitleGetValue = subtitle.getValue();
                }


                if (subtitleGetValue != null) {
                    // read viewModel.subtitle.getValue().name
                    subtitleGetValueSchoolsModelName = subtitleGetValue.getName();
                }
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {

        ViewBindingAdapters.setVisible(this.emptyText, pagedListIsEmptyBoolean);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        this.toolbar.setSubtitle(subtitleGetValueSchoolsModelName);
    }
    // Only the invalidate bit sets the listener, so it is installed once per invalidateAll and not
    // on each data change.
    if ((dirtyFlags & 0x8L) != 0) {

        ViewBindingAdapters.setRefreshListener(this.refreshLayout, this.mCallback1);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, dropping pending bits; 0x8 is in both branch masks, so the next
      // pass refreshes all views anyway.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the paged list and slot 1 the subtitle source, matching the
    // updateLiveDataRegistration calls.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelPagedList((androidx.lifecycle.LiveData<androidx.paging.PagedList<app.forms.FormUI>>) object, fieldId);
      case 1 :
        return onChangeViewModelSubtitle(fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelPagedList(androidx.lifecycle.LiveData<androidx.paging.PagedList<app.forms.FormUI>> ViewModelPagedList, int fieldId) {
    // Only a whole-value change of the LiveData counts. Returning true tells the base class to
    // schedule a rebind, and false ignores the event.
    if (fieldId == com.branelor.sciotovalleyoh.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelSubtitle(int fieldId) {
    if (fieldId == com.branelor.sciotovalleyoh.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (com.branelor.sciotovalleyoh.BR.viewModel == variableId) {
      setViewModel((app.forms.list.FormsV2ListViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(app.forms.list.FormsV2ListViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 makes both LiveData blocks re-read from the new view model and move their
      // registrations to its LiveData.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(com.branelor.sciotovalleyoh.BR.viewModel);
    super.requestRebind();
  }
  /* flag mapping
        flag 0 (0x1L): viewModel.pagedList
        flag 1 (0x2L): viewModel.subtitle
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
