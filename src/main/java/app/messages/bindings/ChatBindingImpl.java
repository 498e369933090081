/*
 * Maps the messages list layout's views and updates them from four LiveData values of
 * MessagesListViewModel. Changes are recorded as bits in dirtyFlags: 0x1 paged list, 0x2 refresh
 * state, 0x4 class event, 0x8 resource state, 0x10 view model and 0x20 invalidate-all.
 * executeBindings snapshots and clears the mask, then recomputes only the views whose inputs are
 * dirty. Bits 0x40 to 0x200 are never stored; executeBindings sets them in its local copy to
 * record which loading branch was taken, so that the paged list is read only when needed.
 */
package app.messages.bindings;

import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.chat2.ChatUI;
import app.classes.model.ClassModel;
import app.common.Event;
import app.common.UiState;
import androidx.paging.PagedList;

import com.branelor.core_ui.customviews.WaitListProgress;
import com.branelor.sciotovalleyoh.R;
import com.google.android.material.textview.MaterialTextView;

import app.bindingadapters.ViewBindingAdapters;
import messages.list.MessagesListViewModel;
import app.bindingadapters.TextBindingAdapter;

public final class ChatBindingImpl extends ChatBinding {
    /**
     * Views found by id take indexes 5 to 8 in the array of 9 that mapBindings fills; indexes 0 to
     * 4 hold the root and the bound views.
     */
    public static final SparseIntArray VIEW_INDEXES;

    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x20.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDEXES = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 5);
        VIEW_INDEXES.put(R.id.tv_title, 6);
        VIEW_INDEXES.put(R.id.btn_create_chat, 7);
        VIEW_INDEXES.put(R.id.rv_messages, 8);
    }

    public ChatBindingImpl(View view, DataBindingComponent component) {
        // 9 is the length of the array mapBindings returns, covering slots 0 to 8.
        this(view, component, ViewDataBinding.mapBindings(component, view, 9, null, VIEW_INDEXES));
    }

    // Maps the layout's views once and hands them to the base binding.
    private ChatBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        // Slot 7 is the button, 8 the list and 4 the loading indicator; the labels come in
        // reverse, with firstLabel from slot 3 and thirdLabel from slot 1.
        super(component, view, (ImageButton) bindings[7], (RecyclerView) bindings[8], (MaterialTextView) bindings[3], (MaterialTextView) bindings[2], (MaterialTextView) bindings[1], (WaitListProgress) bindings[4]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((ChatBinding) this).firstLabel.setTag(null);
        ((ChatBinding) this).secondLabel.setTag(null);
        ((ChatBinding) this).thirdLabel.setTag(null);
        ((ChatBinding) this).loadingIndicator.setTag(null);
        // Stores this binding on the root view under the dataBinding tag so it can be recovered
        // from the view; invalidateAll then schedules the first full bind.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int i) {
        boolean changed = false;
        // The field id selects which LiveData changed: 0 is the paged list (bit 0x1), 1 the
        // refresh state (0x2), 2 the class event (0x4) and 3 the resource state (0x8). A bit is
        // set only when the property id is 0; other property ids and unknown fields return false
        // and leave the mask unchanged.
        switch (n) {
            case 0: {
                LiveData<PagedList<ChatUI>> liveData = (LiveData<PagedList<ChatUI>>) object;
                if (i == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    changed = true;
                }
                return changed;
            }
            case 1: {
                LiveData<UiState<Object>> liveData = (LiveData<UiState<Object>>) object;
                return this.onChangeFirstLiveData(i);
            }
            case 2: {
                LiveData<Event<ClassModel>> liveData = (LiveData<Event<ClassModel>>) object;
                return this.onChangeSecondLiveData(i);
            }
            case 3: {
                LiveData<UiState<Object>> liveData = (LiveData<UiState<Object>>) object;
                return this.onChangeThirdLiveData(i);
            }
            default:
                break;
        }
        return false;
    }

    public final boolean onChangeSecondLiveData(int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeThirdLiveData(int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFirstLiveData(int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x10 marks every view-model-derived view dirty; requestRebind then schedules
     * executeBindings, which also re-registers the observers on the new view model's LiveData.
     */
    @Override
    public final void setViewModel(MessagesListViewModel messagesListViewModel) {
        this.viewModel = messagesListViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Snapshot and clear happen together under the lock, so a change that arrives during
        // binding sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MessagesListViewModel messagesListViewModel = this.viewModel;
        boolean showFirstLabel = false;
        boolean refreshing;
        boolean notRefreshing;
        String className;
        boolean resourceNotLoading;
        if ((0x3FL & flags) != 0L) {
            // 0x33 covers invalidate, view model, refresh state and paged list, which are the
            // inputs of firstLabel. For example, a change in refresh state alone gives 0x2, which
            // matches, so the refresh state is read again.
            long refreshFlags = flags & 0x33L;
            if (refreshFlags != 0L) {
                LiveData<UiState<Object>> liveData = messagesListViewModel != null ? messagesListViewModel.getRefreshState() : null;
                this.updateLiveDataRegistration(1, liveData);
                refreshing = (liveData != null ? liveData.getValue() : null) instanceof UiState.Loading;
                notRefreshing = !refreshing;
                if (refreshFlags != 0L) {
                    // Not refreshing sets 0x200 and refreshing sets 0x100; only 0x200 later causes
                    // the paged list to be read.
                    flags |= notRefreshing ? 512L : 256L;
                }
            } else {
                refreshing = false;
                notRefreshing = false;
            }
            // 0x34 covers invalidate, view model and the class event; a null view model, LiveData,
            // event or ClassModel all yield a null className.
            if ((flags & 0x34L) != 0L) {
                LiveData liveData = messagesListViewModel != null ? messagesListViewModel.getPagingFlow() : null;
                this.updateLiveDataRegistration(2, liveData);
                Event event = liveData != null ? (Event) liveData.getValue() : null;
                ClassModel classModel = event != null ? (ClassModel) event.getContent() : null;
                className = classModel != null ? classModel.getClassName() : null;
            } else {
                className = null;
            }
            // 0x39 covers invalidate, view model, resource state and paged list, which are the
            // inputs of secondLabel.
            long resourceFlags = flags & 0x39L;
            if (resourceFlags != 0L) {
                LiveData<UiState<Object>> liveData = messagesListViewModel != null ? messagesListViewModel.getResourceState() : null;
                this.updateLiveDataRegistration(3, liveData);
                resourceNotLoading = !((liveData != null ? liveData.getValue() : null) instanceof UiState.Loading);
                if (resourceFlags != 0L) {
                    // 0x80 (resource not loading) also causes the paged list to be read; 0x40 does
                    // not.
                    flags |= resourceNotLoading ? 128L : 64L;
                }
            } else {
                resourceNotLoading = false;
            }
        } else {
            resourceNotLoading = false;
            refreshing = false;
            notRefreshing = false;
            className = null;
        }
        boolean listEmpty;
        // The paged list is registered and read only if at least one of the two states is not
        // Loading; otherwise, and for a null list, listEmpty stays false. For example, refresh
        // Success with resource Loading sets 0x200 and 0x40, so the list is read, firstLabel shows
        // if it is empty, and secondLabel stays hidden.
        if ((0x280L & flags) != 0L) {
            LiveData<PagedList<ChatUI>> liveData = messagesListViewModel != null ? messagesListViewModel.getPagedList() : null;
            this.updateLiveDataRegistration(0, liveData);
            PagedList<ChatUI> listState = liveData != null ? liveData.getValue() : null;
            listEmpty = listState != null ? listState.isEmpty() : false;
        } else {
            listEmpty = false;
        }
        long secondLabelFlags = 0x39L & flags;
        // Grouped as (dirty && resourceNotLoading) ? listEmpty : false, so secondLabel is visible
        // only when resources are not loading and the list is empty.
        boolean showSecondLabel = secondLabelFlags != 0L && resourceNotLoading ? listEmpty : false;
        long firstLabelFlags = 0x33L & flags;
        if (firstLabelFlags != 0L && notRefreshing) {
            showFirstLabel = listEmpty;
        }
        if (firstLabelFlags != 0L) {
            ViewBindingAdapters.setVisible(((ChatBinding) this).firstLabel, showFirstLabel);
        }
        if (secondLabelFlags != 0L) {
            ViewBindingAdapters.setVisible(((ChatBinding) this).secondLabel, showSecondLabel);
        }
        // The content description is set to the same class name as the text, and both are null
        // when no class is available.
        if ((0x34L & flags) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                ((ChatBinding) this).thirdLabel.setContentDescription(className);
            }
            TextBindingAdapter.setText(((ChatBinding) this).thirdLabel, className);
        }
        if ((flags & 0x32L) != 0L) {
            // 0x32 leaves out the paged-list bit, because the indicator depends only on whether
            // the refresh state is UiState.Loading.
            ViewBindingAdapters.setVisible(((ChatBinding) this).loadingIndicator, refreshing);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including 0x20 after invalidateAll, counts as pending.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask executeBindings tests, so an invalidate rebinds every
            // view.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false without changing
        // state.
        if (BR.viewModel == variableId) {
            setViewModel((MessagesListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
