/*
 * Binds a classwork list screen to a ClassworkListViewModel. It shows the class name, the
 * assignment list with its empty title and progress views, and a post count chip that appears
 * after a filtered refresh; swipe and chip clicks both refresh. Five LiveData sources are
 * registered under local field ids 0 to 4. Each change sets a dirty bit through onFieldChange and
 * schedules executeBindings, which snapshots the bits and re-reads only the affected sources. Bits
 * derived during that pass (loading, success, filters) decide whether the refresh state and the
 * paged list are read at all.
 */
package app.assignments2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.core_ui.customviews.WaitListProgress;
import com.branelor.sciotovalleyoh.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import app.classes.model.ClassModel;
import app.classwork.ui.ClassworkListViewModel;
import app.common.Event;
import app.common.UiState;
import androidx.paging.PagedList;
import assignment.AssignmentItem;
import badge.Badge;
import app.bindingadapters.ViewBindingAdapters;
import app.callback.ClickCallback;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.branelor.sciotovalleyoh.BR;
import listeners.TabListener;

public final class AssignmentDetailBinding extends ClassworkListBinding implements TabListener.Host,
        ClickCallback.Listener {
    /**
     * Maps view ids to binding-array slots 7 to 16 for views found by id instead of by tag; the
     * static block below fills it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending-update bits: 0x1 to 0x10 are refresh state, network state, paged assignments,
     * classes and filter LiveData (field ids 0 to 4), 0x20 is the view model and 0x40 a full
     * invalidate; 0x80 to 0x1000 are set only inside executeBindings. The initial all-ones value
     * is replaced by 0x40 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    /**
     * Refresh listener for the swipe layout, built with this binding as its host.
     */
    public final TabListener mClickListener1;
    /**
     * Click listener for the post count view; it calls back into onClick with id 2.
     */
    public final ClickCallback mClickListener2;

    public AssignmentDetailBinding(View boundView, DataBindingComponent bindingComponent) {
        // mapBindings fills 17 slots; slots 7 to 16 come from sViewsWithIds and the rest are cast
        // to the views the superclass expects.
        this(boundView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, boundView, 17, null, sViewsWithIds));
    }

    private AssignmentDetailBinding(View boundView, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, boundView, (Chip) bindings[3], (ImageView) bindings[16], (MaterialTextView) bindings[4],
                (ConstraintLayout) bindings[6], (RecyclerView) bindings[10], (SwipeRefreshLayout) bindings[2],
                (TabLayout) bindings[9], (MaterialTextView) bindings[1], (WaitListProgress) bindings[5]);
        // Clears the tags on the bound views, then stores this binding on the root under
        // R.id.dataBinding.
        postCountView.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        emptyTitleView.setTag(null);
        assignmentsList.setTag(null);
        tabLayout.setTag(null);
        classNameView.setTag(null);
        waitListProgress.setTag(null);
        boundView.setTag(R.id.dataBinding, this);
        // Listeners are built once here and attached in executeBindings only when bit 0x40 is set.
        this.mClickListener1 = new TabListener(this);
        this.mClickListener2 = new ClickCallback(this, 2);
        // Sets only bit 0x40 and schedules the first pass, which reads every source.
        this.invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.tabLayout_assignments, 9);
        sViewsWithIds.put(R.id.rv_assignments, 10);
        sViewsWithIds.put(R.id.iv_avatar, 11);
        sViewsWithIds.put(R.id.tv_teacher, 12);
        sViewsWithIds.put(R.id.tv_date, 13);
        sViewsWithIds.put(R.id.tv_title_placeholder, 14);
        sViewsWithIds.put(R.id.tv_instructions, 15);
        sViewsWithIds.put(R.id.ivTranslatedByGoogle, 16);
    }

    /**
     * Handles filter LiveData (field 4): property id 0 marks bit 0x10, any other id reports no
     * change.
     */
    public final boolean onChangeFilterLiveData(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles the classes LiveData (field 3), marking bit 0x8 for property id 0.
     */
    public final boolean onChangeClasses(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles the paged assignments LiveData (field 2), marking bit 0x4 for property id 0.
     */
    public final boolean onChangePagedAssignments(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 4: {
                return this.onChangeFilterLiveData(n2);
            }
            case 3: {
                return this.onChangeClasses(n2);
            }
            case 2: {
                return this.onChangePagedAssignments(n2);
            }
            case 1: {
                return this.onChangeNetworkState(n2);
            }
            case 0: {
                boolean changed = false;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            }
        }
    }

    /**
     * Handles the network state LiveData (field 1), marking bit 0x2 for property id 0.
     */
    public final boolean onChangeNetworkState(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(final ClassworkListViewModel viewModel) {
        // Bit 0x20 is in every mask of executeBindings, so all sources are re-read and
        // re-registered against the new view model.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        super.notifyPropertyChanged(BR.viewModel);
        this.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the bits under the lock, so changes that arrive during the pass set
        // fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ClassworkListViewModel mViewModel = this.mViewModel;
        boolean loading;
        boolean success;
        String className;
        boolean hasFilters;
        // 0x7F covers the five LiveData bits plus the view model and invalidate bits; with none of
        // them set, no source is re-read.
        if ((0x7FL & dirtyFlags) != 0L) {
            // 0x66 is network state, paged assignments, view model or invalidate; the paged list
            // is included because its emptiness drives the same visibility views.
            final long networkFlags = dirtyFlags & 0x66L;
            if (networkFlags != 0L) {
                LiveData<UiState<Object>> networkState;
                if (mViewModel != null) {
                    networkState = (LiveData) mViewModel.getNetworkState();
                } else {
                    networkState = null;
                }
                // Registers the current source under field id 1 so its changes reach
                // onFieldChange.
                this.updateLiveDataRegistration(1, networkState);
                UiState<Object> state;
                if (networkState != null) {
                    state = networkState.getValue();
                } else {
                    state = null;
                }
                loading = state instanceof UiState.Loading;
                success = state instanceof UiState.Success;
                if (networkFlags != 0L) {
                    // Adds derived bit 0x100 when loading and 0x80 otherwise; 0x100 is one trigger
                    // for reading the paged list.
                    dirtyFlags |= loading ? 256L : 128L;
                }
                if ((dirtyFlags & 0x66L) != 0L) {
                    // Adds 0x1000 on success and 0x800 otherwise; 0x1000 is the other trigger for
                    // reading the paged list.
                    dirtyFlags |= success ? 4096L : 2048L;
                }
            } else {
                success = false;
                loading = false;
            }
            // 0x68 is classes, view model or invalidate; the title is taken from the class model
            // inside the current Event, and any null along the way leaves it null.
            if ((dirtyFlags & 0x68L) != 0L) {
                LiveData classes;
                if (mViewModel != null) {
                    classes = mViewModel.getClasses();
                } else {
                    classes = null;
                }
                this.updateLiveDataRegistration(3, classes);
                Event event;
                if (classes != null) {
                    event = (Event) classes.getValue();
                } else {
                    event = null;
                }
                ClassModel classModel;
                if (event != null) {
                    classModel = (ClassModel) event.getContent();
                } else {
                    classModel = null;
                }
                if (classModel != null) {
                    className = classModel.getClassName();
                } else {
                    className = null;
                }
            } else {
                className = null;
            }
            // 0x71 is filter LiveData, refresh state, view model or invalidate.
            final long filterFlags = dirtyFlags & 0x71L;
            if (filterFlags != 0L) {
                LiveData filterLiveData;
                if (mViewModel != null) {
                    filterLiveData = mViewModel.getFilterLiveData();
                } else {
                    filterLiveData = null;
                }
                this.updateLiveDataRegistration(4, filterLiveData);
                Badge badge;
                if (filterLiveData != null) {
                    badge = (Badge) filterLiveData.getValue();
                } else {
                    badge = null;
                }
                // A null badge counts as zero, so a count of 2 sets 0x400 (filters active) and a
                // count of 0 sets 0x200.
                hasFilters = (badge != null ? badge.getCount() : 0) > 0;
                if (filterFlags != 0L) {
                    if (hasFilters) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                hasFilters = false;
            }
        } else {
            className = null;
            success = false;
            loading = false;
            hasFilters = false;
        }
        // The refresh state is only observed while there are active filters.
        boolean refreshed;
        if ((0x400L & dirtyFlags) != 0L) {
            LiveData<UiState<Object>> refreshState;
            if (mViewModel != null) {
                refreshState = (LiveData) mViewModel.getRefreshState();
            } else {
                refreshState = null;
            }
            this.updateLiveDataRegistration(0, refreshState);
            // Any state other than UiState.Success, null included, leaves refreshed false.
            refreshed = (refreshState != null ? refreshState.getValue() : null) instanceof UiState.Success;
        } else {
            refreshed = false;
        }
        // The list is only observed while loading or after a successful load.
        boolean empty;
        if ((0x1100L & dirtyFlags) != 0L) {
            LiveData<PagedList<AssignmentItem>> pagedAssignments;
            if (mViewModel != null) {
                pagedAssignments = mViewModel.getPagedAssignments();
            } else {
                pagedAssignments = null;
            }
            this.updateLiveDataRegistration(2, pagedAssignments);
            PagedList<AssignmentItem> list;
            if (pagedAssignments != null) {
                list = pagedAssignments.getValue();
            } else {
                list = null;
            }
            // A null list counts as not empty.
            if (list != null) {
                empty = list.isEmpty();
            } else {
                empty = false;
            }
        } else {
            empty = false;
        }
        final long stateFlags = 0x66L & dirtyFlags;
        boolean showLoading;
        if (stateFlags != 0L) {
            // Progress shows only while loading with an empty list, and emptiness only after
            // Success. Loading with zero items: empty title hidden, list and progress visible.
            // Success with zero items: empty title shown, list and progress hidden.
            showLoading = loading ? empty : false;
            if (!success) {
                empty = false;
            }
        } else {
            empty = false;
            showLoading = false;
        }
        final long chipFlags = 0x71L & dirtyFlags;
        // The post count view is visible only when filters are active and the refresh state is
        // Success.
        if (chipFlags == 0L || !hasFilters) {
            refreshed = false;
        }
        if (chipFlags != 0L) {
            ViewBindingAdapters.setVisible(this.postCountView, refreshed);
        }
        // The listeners depend on no observed value, so they are attached only on a full
        // invalidate.
        if ((0x40L & dirtyFlags) != 0L) {
            this.postCountView.setOnClickListener(this.mClickListener2);
            ViewBindingAdapters.setOnRefreshListener(this.swipeRefreshLayout, this.mClickListener1);
        }
        if (stateFlags != 0L) {
            ViewBindingAdapters.setVisible(this.emptyTitleView, empty);
            ViewBindingAdapters.setVisible(this.assignmentsList, !empty);
            ViewBindingAdapters.setVisible(this.waitListProgress, showLoading);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            TextViewBindingAdapter.setText(this.classNameView, className);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((ClassworkListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any bit is set, including right after construction.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x40 alone; every mask in executeBindings includes it, so one
            // pass refreshes every view.
            this.mDirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    public final void onClick(final int n) {
        final ClassworkListViewModel mViewModel = this.mViewModel;
        if (mViewModel != null) {
            mViewModel.getAssignmentsPager().getRefresh().invoke();
        }
    }
}
