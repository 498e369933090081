/*
 * Binds a PagesViewModel to the page screen. The toolbar subtitle and title show model names, the
 * tab row shows only when there are several pages, and the title text's visibility follows a
 * loading value. Four LiveData values are observed in slots 0 to 3, and their change callbacks and
 * setViewModel only set bits in mDirtyFlags and request a rebind. executeBindings reads and clears
 * the bits under the lock, re-reads just the sources whose bits are set and writes only the
 * matching views. The web view is handed to the base class, but no pass writes to it.
 */
package app.webview2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.branelor.core_ui.customviews.FontTabLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.bindingadapters.ViewBindingAdapters;

public final class WebPageBindingImpl extends WebPageBindingBase {
  /**
   * The constructor takes the web view from slot 5, the root layout from slot 0, and the tab row,
   * toolbar and title text from slots 2, 1 and 3.
   */
  public static final SparseIntArray viewIdIndex;

  static {
    viewIdIndex = new SparseIntArray();
    viewIdIndex.put(com.branelor.sciotovalleyoh.R.id.appBarLayout, 4);
    viewIdIndex.put(com.branelor.sciotovalleyoh.R.id.webView, 5);
  }

  /**
   * Starts with all bits set, but invalidateAll in the constructor replaces that with 0x20 before
   * any pass.
   */
  public long mDirtyFlags = -1L;

  public WebPageBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdIndex));
  }

  private WebPageBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root
        , (FontTabLayout) bindings[2]
        , (MaterialToolbar) bindings[1]
        , (TextView) bindings[3]
        , (WebView) bindings[5]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Clears the tags mapBindings used to find these views, once each is held in a field.
    this.tabLayout.setTag(null);
    this.toolbar.setTag(null);
    this.titleText.setTag(null);
    // Lets the binding be found again from its root view.
    root.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing in one locked step keeps any bit set during the pass for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String subtitleGetValueSchoolsModelName = null;
    androidx.lifecycle.LiveData<school.model.SectionModel> pageCountFlow = null;
    androidx.lifecycle.LiveData<school.model.SchoolsModel> pagesFlow = null;
    java.lang.String titleStringPageCountName = null;
    androidx.lifecycle.LiveData<java.util.List<app.pages.model.Page>> pages = null;
    java.util.List<app.pages.model.Page> viewModelItems = null;
    java.lang.Boolean viewModelLoadingGetValue = null;
    app.media.pages.PagesViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<java.lang.Boolean> loading = null;
    int viewModelItemsSize = 0;
    school.model.SchoolsModel subtitleGetValue = null;
    boolean viewModelItemsSizeGreater1BoolBoolean = false;
    school.model.SectionModel titleGetValue = null;

    // 0x3f covers all six bits. Every branch mask below includes 0x10 and 0x20, so a new view
    // model or invalidateAll refreshes all four views.
    if ((dirtyFlags & 0x3fL) != 0) {


        // 0x31 means pagesFlow changed, the view model changed or the binding was invalidated.
        if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pagesFlow
                    pagesFlow = viewModel.getPagesFlow();
                }
                // Slot 0 must match case 0 in onFieldChange; registering null drops any earlier
                // LiveData in this slot.
                updateLiveDataRegistration(0, pagesFlow);


                if (pagesFlow != null) {
                    // read viewModel.pagesFlow.getValue()
                    subtitleGetValue = pagesFlow.getValue();
                }


                if (subtitleGetValue != null) {
                    // read viewModel.pagesFlow.getValue().name
                    subtitleGetValueSchoolsModelName = subtitleGetValue.getName();
                }
        }
        // 0x32 adds the pages bit to the view model and invalidate bits.
        if ((dirtyFlags & 0x32L) != 0) {


                if (viewModel != null) {
                    // read viewModel.pages
                    pages = viewModel.getPages();
                }
                updateLiveDataRegistration(1, pages);


                if (pages != null) {
                    // read viewModel.pages.getValue()
                    viewModelItems = pages.getValue();
                }


                // Example: a list of 2 pages gives size 2 and shows the tabs. One page gives size
                // 1, and an empty list or no value at all leaves size 0; both hide the tabs.
                if (viewModelItems != null) {
                    // read viewModel.pages.getValue().size()
                    viewModelItemsSize = viewModelItems.size();
                }


                // read viewModel.pages.getValue().size() > 1
                viewModelItemsSizeGreater1BoolBoolean = (viewModelItemsSize) > (1);
        }
        // 0x34: the toolbar title is the name of the SectionModel from getPageCountFlow, or null
        // when there is no view model, LiveData or value.
        if ((dirtyFlags & 0x34L) != 0) {


                if (viewModel != null) {
                    // read viewModel.pageCountFlow
                    pageCountFlow = viewModel.getPageCountFlow();
                }
                updateLiveDataRegistration(2, pageCountFlow);


                if (pageCountFlow != null) {
                    // read viewModel.pageCountFlow.getValue()
                    titleGetValue = pageCountFlow.getValue();
                }


                if (titleGetValue != null) {
                    // read viewModel.pageCountFlow.getValue().name
                    titleStringPageCountName = titleGetValue.getName();
                }
        }
        // 0x38: the loading value is kept as a Boolean and stays null when nothing can be read.
        if ((dirtyFlags & 0x38L) != 0) {


                if (viewModel != null) {
                    // read viewModel.loading
                    loading = viewModel.getLoading();
                }
                updateLiveDataRegistration(3, loading);


                if (loading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = loading.getValue();
                }
        }
    }
    // Views are written only after all reads, each under the same mask that guarded its read, so
    // no view is given a value left at its default by a skipped read.
    if ((dirtyFlags & 0x32L) != 0) {

        ViewBindingAdapters.setVisible(this.tabLayout, viewModelItemsSizeGreater1BoolBoolean);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        this.toolbar.setSubtitle(subtitleGetValueSchoolsModelName);
    }
    if ((dirtyFlags & 0x34L) != 0) {

        this.toolbar.setTitle(titleStringPageCountName);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        // The Boolean goes to setVisible as read, including null.
        ViewBindingAdapters.setVisible(this.titleText, viewModelLoadingGetValue);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs; 0x20 is in every mask, so the next pass rebuilds all views
      // whatever bits were pending.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  /**
   * Slot numbers here must match the updateLiveDataRegistration calls in the update pass.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelPagesFlow((androidx.lifecycle.LiveData<school.model.SchoolsModel>) object, fieldId);
      case 1 :
        return onChangeViewModelPages(fieldId);
      case 2 :
        return onChangeViewModelPageCountFlow(fieldId);
      case 3 :
        return onChangeViewModelLoading(fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelPagesFlow(androidx.lifecycle.LiveData<school.model.SchoolsModel> ViewModelPagesFlow, int fieldId) {
    // Only a whole-value change counts; true makes the base class schedule a rebind.
    if (fieldId == com.branelor.sciotovalleyoh.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Each slot's callback sets its own bit (0x2 here, 0x4 and 0x8 below), matching the masks in
   * executeBindings.
   */
  public final boolean onChangeViewModelPages(int fieldId) {
    if (fieldId == com.branelor.sciotovalleyoh.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelPageCountFlow(int fieldId) {
    if (fieldId == com.branelor.sciotovalleyoh.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelLoading(int fieldId) {
    if (fieldId == com.branelor.sciotovalleyoh.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(app.media.pages.PagesViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x10 makes every LiveData block re-read from the new view model and move its
      // registration to that model's LiveData.
      mDirtyFlags |= 0x10L;
    }
    // Notifies the viewModel property, then schedules a rebind.
    notifyPropertyChanged(com.branelor.sciotovalleyoh.BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only the viewModel id is accepted; false for any other id tells the caller the variable was
    // not applied.
    if (com.branelor.sciotovalleyoh.BR.viewModel == variableId) {
      setViewModel((app.media.pages.PagesViewModel) variable);
      return true;
    }
    return false;
  }
  /* flag mapping
        flag 0 (0x1L): viewModel.pagesFlow
        flag 1 (0x2L): viewModel.pages
        flag 2 (0x4L): viewModel.pageCountFlow
        flag 3 (0x8L): viewModel.loading
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
