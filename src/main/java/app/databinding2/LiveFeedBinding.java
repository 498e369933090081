/*
 * Binds the live feed screen to a LiveFeedViewModel. It fills the toolbar title and subtitle from
 * two LiveData names, passes a hide flag for the empty view from the size of the paged list, and
 * hooks pull-to-refresh to the view model's paging controller. Setters and LiveData callbacks set
 * bits in mDirtyFlags and request a rebind. executeBindings reads only the LiveData whose bits are
 * set and updates the matching views. The refresh listener is installed only on a full
 * invalidation, and from then on each refresh goes through onRefresh.
 */
package app.databinding2;

import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

import app.bindingadapters.ViewBindingAdapters;
import callback.LiveFeedHandler;
import app.livefeed2.LiveFeed;
import kotlin.Unit;
import app.livefeed.LiveFeedViewModel;
import school.model.SchoolsModel;
import school.model.SectionModel;
import androidx.paging.PagedList;

public final class LiveFeedBinding extends BaseLiveFeedBinding implements LiveFeedHandler.ClickListener {

    /**
     * Gives slot indices to views found by layout id: the toolbar id maps to slot 4 and the list
     * id to slot 5.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.toolbar, 4);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.rv_live_feed_list, 5);
    }

    /**
     * Wraps this binding as its LiveFeedHandler.ClickListener, and it is given to refreshLayout in
     * executeBindings.
     */
    public final LiveFeedHandler mCallback;

    /**
     * Bits: 0x1 chat count LiveData, 0x2 paged list, 0x4 event count LiveData, 0x8 view model and
     * 0x10 full invalidation. Starting at -1 leaves every bit pending.
     */
    public long mDirtyFlags = -1L;

    public LiveFeedBinding(
            View view, final DataBindingComponent dataBindingComponent)
    {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, sViewsWithIds));
    }

    private LiveFeedBinding(
            final DataBindingComponent dataBindingComponent, View root, final Object[] objArr)
    {
        // Slot order must match BaseLiveFeedBinding's parameters: 1 toolbar, 5 list, 2 refresh
        // layout, 3 empty view.
        super(root, (Toolbar) objArr[1], (RecyclerView) objArr[5], (SwipeRefreshLayout) objArr[2], (MaterialTextView) objArr[3], dataBindingComponent);
        // the app bar is not bound, only type-checked
        AppBarLayout appBarLayout = (AppBarLayout) objArr[4];
        this.toolbar.setTag(null);
        ((CoordinatorLayout) objArr[0]).setTag(null);
        this.refreshLayout.setTag(null);
        this.emptyView.setTag(null);
        root.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this);
        // Set before invalidateAll, so the first pass, which installs it, never sees a null
        // callback.
        mCallback = new LiveFeedHandler(this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Slots 0, 1 and 2 are chat count, paged list and event count, in the order used by
        // updateLiveDataRegistration in executeBindings. Only fieldId 0 marks a field dirty.
        switch (localFieldId) {
            case 0: {
                LiveData liveData = (LiveData) object;
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelPagedFeedList(fieldId);
            }
            case 2: {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelEventCountLiveData(fieldId);
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(LiveFeedViewModel viewModel) {

        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    public final boolean onChangeViewModelEventCountLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelPagedFeedList(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final Unit onRefresh() {
        LiveFeedViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.getPagingController().getRefresh().invoke();
        }
        return null;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LiveFeedViewModel viewModel = mViewModel;
        String viewModelEventCountLiveDataGetValueName = null;
        String viewModelChatCountLiveDataGetValueName = null;
        boolean viewModelPagedFeedListGetValueSizeJavaLangIntegerVi = false;
        if ((dirtyFlags & 0x1fL) != 0L) {
            // Mask 0x19 means chat count, view model or full invalidation. A null LiveData or
            // value leaves the name null, so the subtitle is cleared.
            if ((dirtyFlags & 0x19L) != 0L) {
                LiveData viewModelChatCountLiveData = viewModel != null ? viewModel.getChatCountLiveData() : null;
                updateLiveDataRegistration(0, viewModelChatCountLiveData);
                SchoolsModel viewModelChatCountLiveDataGetValue = viewModelChatCountLiveData != null ? (SchoolsModel) viewModelChatCountLiveData.getValue() : null;
                if (viewModelChatCountLiveDataGetValue != null) {
                    viewModelChatCountLiveDataGetValueName = viewModelChatCountLiveDataGetValue.getName();
                }
            }
            // Mask 0x1a covers the paged list. Example: a list of 3 items gives true, while a null
            // or empty list gives false.
            if ((dirtyFlags & 0x1aL) != 0L) {
                LiveData<PagedList<LiveFeed>> viewModelPagedFeedList = viewModel != null ? viewModel.getPagedFeedList() : null;
                updateLiveDataRegistration(1, viewModelPagedFeedList);
                PagedList<LiveFeed> viewModelPagedFeedListGetValue = viewModelPagedFeedList != null ? viewModelPagedFeedList.getValue() : null;
                int viewModelPagedFeedListGetValueSize = viewModelPagedFeedListGetValue != null ? viewModelPagedFeedListGetValue.size() : 0;
                // A null list counts as size 0, so emptyView's hide flag is false for null and
                // empty lists alike.
                viewModelPagedFeedListGetValueSizeJavaLangIntegerVi = viewModelPagedFeedListGetValueSize > 0;
            }
            // Mask 0x1c covers the event count LiveData, whose SectionModel name becomes the
            // toolbar title.
            if ((dirtyFlags & 0x1cL) != 0L) {
                LiveData viewModelEventCountLiveData = viewModel != null ? viewModel.getEventCountLiveData() : null;
                updateLiveDataRegistration(2, viewModelEventCountLiveData);
                SectionModel viewModelEventCountLiveDataGetValue = viewModelEventCountLiveData != null ? (SectionModel) viewModelEventCountLiveData.getValue() : null;
                if (viewModelEventCountLiveDataGetValue != null) {
                    viewModelEventCountLiveDataGetValueName = viewModelEventCountLiveDataGetValue.getName();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            this.toolbar.setSubtitle(viewModelChatCountLiveDataGetValueName);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            this.toolbar.setTitle(viewModelEventCountLiveDataGetValueName);
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            // Only bit 0x10, set by invalidateAll, installs the listener. View model changes keep
            // the same listener, which reads mViewModel when it fires.
            ViewBindingAdapters.setOnRefreshListener(this.refreshLayout, mCallback);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            ViewBindingAdapters.hideIf(this.emptyView, viewModelPagedFeedListGetValueSizeJavaLangIntegerVi);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Overwrites with 0x10, which is in every mask, so the next pass rebinds
                // everything, including the refresh listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LiveFeedViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
