/*
 * Binds the home screen: a HomeViewModel and a tabs UiState go in, and list visibility, menu
 * texts, the toolbar subtitle and the loading state come out. Each setter and each LiveData change
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes all bits at once and
 * re-reads only the values whose bits are set, and it touches only the views that depend on them.
 * The LiveData slots passed to updateLiveDataRegistration must line up with the cases in
 * onFieldChange. A change in a slot's value then comes back as that slot's dirty bit.
 */
package app.databinding2;

import com.branelor.sciotovalleyoh.BR;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import app.bindingadapters.TextBindingAdapter;
import app.bindingadapters.ViewBindingAdapters;
import app.feed2.HomeViewModel;
import app.menu.Menu;
import school.model.SchoolsModel;
import app.common.UiState;

public final class HomeFeedBinding extends HomeScreenBinding {

    /**
     * Maps layout ids to their slots in the 28-entry array that mapBindings fills. Only slots 15
     * to 27 are listed. The constructor also reads slots 0 to 14, which carry no entry here.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.appBarLayout, 15);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.organization_logo, 16);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.srl_home_feed_fragment, 17);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.nsv_home_feed, 18);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.tv_combined_feed_feed_title, 19);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.tv_combined_feed_events_title, 20);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.cl_menu, 21);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.tv_combined_feed_menu_title, 22);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.tv_combined_feed_breakfast_label, 23);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.view_breakfast, 24);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.tv_dining_fragment_lunch_label, 25);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.view_dinner, 26);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.tv_dining_fragment_dinner_label, 27);
    }

    public final ConstraintLayout mRootLayout;

    /**
     * Bit layout: 0x1 home items, 0x2 loading, 0x4 banners, 0x8 active items, 0x10 menu, 0x20
     * tabs, 0x40 view model and 0x80 full invalidation. It starts at -1 so every bit is set and
     * hasPendingBindings is true before the first pass.
     */
    public long mDirtyFlags = -1L;

    public HomeFeedBinding(
            View view, final DataBindingComponent dataBindingComponent)
    {
        // The layout is walked once here, and the other constructor only casts slots out of the
        // resulting array.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 28, null, sViewsWithIds));
    }

    private HomeFeedBinding(
            final DataBindingComponent dataBindingComponent, View root, final Object[] objArr)
    {
        // The slot indices must stay in the order of HomeScreenBinding's constructor parameters. A
        // wrong index makes a view land in the wrong field or throws a ClassCastException.
        super(dataBindingComponent, root, (ConstraintLayout) objArr[9], (ConstraintLayout) objArr[13], (ConstraintLayout) objArr[5], (ConstraintLayout) objArr[11], (ConstraintLayout) objArr[21], (ImageView) objArr[16], (RecyclerView) objArr[3], (RecyclerView) objArr[8], (SwipeRefreshLayout) objArr[17], (TabLayout) objArr[6],
                (MaterialToolbar) objArr[1], (MaterialTextView) objArr[10], (MaterialTextView) objArr[14], (MaterialTextView) objArr[7], (MaterialTextView) objArr[4],
                (MaterialTextView) objArr[12]);
        // views that are not bound are only type-checked
        AppBarLayout appBarLayout = (AppBarLayout) objArr[15];
        NestedScrollView scrollView = (NestedScrollView) objArr[18];
        MaterialTextView breakfastLabel = (MaterialTextView) objArr[23];
        MaterialTextView eventsTitle = (MaterialTextView) objArr[20];
        MaterialTextView feedTitle = (MaterialTextView) objArr[19];
        MaterialTextView menuTitle = (MaterialTextView) objArr[22];
        TextView dinnerLabel = (TextView) objArr[27];
        TextView lunchLabel = (TextView) objArr[25];
        View breakfastView = (View) objArr[24];
        View dinnerView = (View) objArr[26];
        // Clears the tags the views carried in the inflated layout, so those tags are not left on
        // the views after this binding is built.
        this.headerLayout.setTag(null);
        this.tabsLayout.setTag(null);
        this.emptyLayout.setTag(null);
        this.contentLayout.setTag(null);
        ((CoordinatorLayout) objArr[0]).setTag(null);
        // Slot 2 is kept in this class's own field because executeBindings hides it from the tabs
        // state.
        this.mRootLayout = (ConstraintLayout) objArr[2];
        this.mRootLayout.setTag(null);
        this.feedList.setTag(null);
        this.sectionList.setTag(null);
        this.tabLayout.setTag(null);
        this.toolbar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.emptyText.setTag(null);
        this.errorText.setTag(null);
        this.footerText.setTag(null);
        // Tags the root with this binding so it can later be looked up from the view.
        root.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this);
        // Sets the full-invalidation bit so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 home items, 1 loading, 2
        // banners, 3 active items, 4 menu. Only fieldId 0, a change of the whole value, sets a bit
        // and returns true. Any other id returns false and leaves the flags alone.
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
                return onChangeViewModelLoading(fieldId);
            }
            case 2: {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelBanners(fieldId);
            }
            case 3: {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelActiveItems(fieldId);
            }
            case 4: {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelFeedEvents(fieldId);
            }
        }
        return false;
    }

    @Override
    public final void setTabs(UiState tabs) {
        this.tabs = tabs;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.tabs);
        requestRebind();
    }

    @Override
    public final void setViewModel(HomeViewModel viewModel) {

        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    /**
     * Returns true only for a whole-value change, which is what makes ViewDataBinding schedule a
     * rebind. The other onChange methods below work the same way with their own bits.
     */
    public final boolean onChangeViewModelBanners(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelActiveItems(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelFeedEvents(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and is picked up by a later pass, not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        UiState tabs = this.tabs;
        HomeViewModel viewModel = this.viewModel;
        // Computed only for tabs or full invalidation (0xa0). Otherwise it stays false and
        // mRootLayout is not touched.
        boolean tabsLoading = (dirtyFlags & 0xa0L) != 0L ? tabs instanceof UiState.Loading : false;
        String activeItemsName;
        String dinner;
        String breakfast;
        boolean homeItemsEmpty;
        int breakfastVisibility;
        boolean bannersEmpty;
        String lunch;
        boolean hasHomeItems;
        boolean hasBanners;
        int lunchVisibility;
        int dinnerVisibility;
        LiveData loadingLiveData;
        Boolean loading;
        // 0xdf covers every bit except tabs, so a tabs-only change skips all LiveData reads.
        if ((dirtyFlags & 0xdfL) != 0L) {
            // The loading bit 0x2 is in this mask, so a loading change also recomputes
            // hasHomeItems, which the emptyText decision below needs.
            long homeItemsFlags = dirtyFlags & 0xc3L;
            if (homeItemsFlags != 0L) {
                LiveData homeItemsLiveData = viewModel != null ? viewModel.getHomeItems() : null;
                // Moves slot 0's observer to the current LiveData. A null view model passes null
                // here.
                updateLiveDataRegistration(0, homeItemsLiveData);
                List homeItems = homeItemsLiveData != null ? (List) homeItemsLiveData.getValue() : null;
                // A missing view model, LiveData or list all count as size 0, which is the same as
                // an empty list.
                int homeItemsSize = homeItems != null ? homeItems.size() : 0;
                hasHomeItems = homeItemsSize > 0;
                if (homeItemsFlags != 0L) {
                    // the loading state is only read again when there are no home items
                    dirtyFlags |= hasHomeItems ? 0x800L : 0x400L;
                }
                // Example: only the loading bit 0x2 is dirty and the list is empty. Then 0x2 &
                // 0xc1 is 0, so homeItemsEmpty is false, but sectionList and tabLayout are not
                // updated in that pass anyway.
                homeItemsEmpty = (dirtyFlags & 0xc1L) != 0L && homeItemsSize == 0;
            } else {
                homeItemsEmpty = false;
                hasHomeItems = false;
            }
            // The loading value read here drives emptyLayout, and the 0x400 branch may read it
            // again for emptyText.
            if ((dirtyFlags & 0xc2L) != 0L) {
                loadingLiveData = viewModel != null ? viewModel.getLoading() : null;
                updateLiveDataRegistration(1, loadingLiveData);
                loading = loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null;
            } else {
                loadingLiveData = null;
                loading = null;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                LiveData bannersLiveData = viewModel != null ? viewModel.getBanners() : null;
                updateLiveDataRegistration(2, bannersLiveData);
                List banners = bannersLiveData != null ? (List) bannersLiveData.getValue() : null;
                int bannersSize = banners != null ? banners.size() : 0;
                hasBanners = bannersSize > 0;
                // Both flags come from one size, so exactly one of them is true whenever this
                // branch runs.
                bannersEmpty = bannersSize == 0;
            } else {
                bannersEmpty = false;
                hasBanners = false;
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                LiveData activeItemsLiveData = viewModel != null ? viewModel.getActiveItems() : null;
                updateLiveDataRegistration(3, activeItemsLiveData);
                SchoolsModel activeItems = activeItemsLiveData != null ? (SchoolsModel) activeItemsLiveData.getValue() : null;
                // The name becomes the toolbar subtitle, and it is null when there is no view
                // model or no value.
                activeItemsName = activeItems != null ? activeItems.getName() : null;
            } else {
                activeItemsName = null;
            }
            // The menu fills three label and visibility pairs. Example: breakfast "Eggs", lunch ""
            // and dinner null give headerLayout VISIBLE, while contentLayout and tabsLayout are
            // GONE. TextUtils.isEmpty treats null and "" alike.
            long menuFlags = dirtyFlags & 0xd0L;
            if (menuFlags != 0L) {
                LiveData menuLiveData = viewModel != null ? viewModel.getFeedEvents() : null;
                updateLiveDataRegistration(4, menuLiveData);
                Menu menu = menuLiveData != null ? (Menu) menuLiveData.getValue() : null;
                if (menu != null) {
                    lunch = menu.getLunch();
                    dinner = menu.getDinner();
                    breakfast = menu.getBreakfast();
                } else {
                    dinner = null;
                    breakfast = null;
                    lunch = null;
                }
                boolean lunchEmpty = TextUtils.isEmpty(lunch);
                boolean dinnerEmpty = TextUtils.isEmpty(dinner);
                boolean breakfastEmpty = TextUtils.isEmpty(breakfast);
                if (menuFlags != 0L) {
                    dirtyFlags |= lunchEmpty ? 512L : 256L;
                }
                if ((dirtyFlags & 0xd0L) != 0L) {
                    dirtyFlags |= dinnerEmpty ? 8192L : 4096L;
                }
                if ((dirtyFlags & 0xd0L) != 0L) {
                    dirtyFlags |= breakfastEmpty ? 32768L : 16384L;
                }
                breakfastVisibility = !breakfastEmpty ? View.VISIBLE : View.GONE;
                lunchVisibility = lunchEmpty ? View.GONE : View.VISIBLE;
                dinnerVisibility = dinnerEmpty ? View.GONE : View.VISIBLE;
            } else {
                dinner = null;
                // These zeros equal View.VISIBLE but are never applied, since the visibility
                // setters run only under the 0xd0 mask.
                breakfastVisibility = 0;
                dinnerVisibility = 0;
                lunch = null;
                breakfast = null;
                lunchVisibility = 0;
            }
        } else {
            dinner = null;
            breakfastVisibility = 0;
            dinnerVisibility = 0;
            lunch = null;
            breakfast = null;
            homeItemsEmpty = false;
            activeItemsName = null;
            bannersEmpty = false;
            lunchVisibility = 0;
            loading = null;
            hasBanners = false;
            hasHomeItems = false;
            loadingLiveData = null;
        }
        boolean showDateView;
        boolean notLoading;
        // Bit 0x400 is set only when home items were read and none were found. Example: the list
        // is empty and loading is true, so notLoading is false and emptyText is passed false as
        // its hide flag. When loading turns false, the flag becomes true.
        if ((dirtyFlags & 0x400L) != 0L) {
            if (viewModel != null) {
                loadingLiveData = viewModel.getLoading();
            }
            showDateView = true;
            updateLiveDataRegistration(1, loadingLiveData);
            if (loadingLiveData != null) {
                loading = (Boolean) loadingLiveData.getValue();
            }
            // safeUnbox turns a null Boolean into false, so a missing loading value counts as not
            // loading and notLoading becomes true.
            notLoading = !ViewDataBinding.safeUnbox(loading);
        } else {
            showDateView = true;
            notLoading = false;
        }
        long homeItemsDirty = dirtyFlags & 0xc3L;
        if (homeItemsDirty != 0L) {
            if (!hasHomeItems) {
                // With no home items, emptyText is hidden while loading is false. With items, it
                // stays true.
                showDateView = notLoading;
            }
        } else {
            // This false value is never applied, because emptyText is set only under the same mask.
            showDateView = false;
        }
        // Breakfast drives headerLayout and titleText, dinner drives tabsLayout and subtitleText,
        // and lunch drives contentLayout and footerText.
        if ((dirtyFlags & 0xd0L) != 0L) {
            this.headerLayout.setVisibility(breakfastVisibility);
            this.tabsLayout.setVisibility(dinnerVisibility);
            this.contentLayout.setVisibility(lunchVisibility);
            TextBindingAdapter.setText(this.titleText, breakfast);
            TextBindingAdapter.setText(this.subtitleText, dinner);
            TextBindingAdapter.setText(this.footerText, lunch);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            // The loading value may be null here when the view model or its value is missing, and
            // it is passed on as is.
            ViewBindingAdapters.setVisibleOrNull(this.emptyLayout, loading);
        }
        if ((dirtyFlags & 0xa0L) != 0L) {
            ViewBindingAdapters.hideIf(this.mRootLayout, tabsLoading);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            // feedList is hidden when there are no banners, and errorText when there is at least
            // one.
            ViewBindingAdapters.hideIf(this.feedList, bannersEmpty);
            ViewBindingAdapters.hideIf(this.errorText, hasBanners);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            // Both views get the same flag, so they are always hidden or shown together.
            ViewBindingAdapters.hideIf(this.sectionList, homeItemsEmpty);
            ViewBindingAdapters.hideIf(this.tabLayout, homeItemsEmpty);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            this.toolbar.setSubtitle(activeItemsName);
        }
        if (homeItemsDirty != 0L) {
            // Runs under the same 0xc3 mask that computed showDateView, so loading changes also
            // reach emptyText.
            ViewBindingAdapters.hideIf(this.emptyText, showDateView);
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
                // Overwrites rather than ORs, because 0x80 is in every mask and alone forces a
                // full pass.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.tabs == variableId) {
            setTabs((UiState) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
