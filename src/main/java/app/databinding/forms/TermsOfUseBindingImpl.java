/*
 * Enables the first button only while the view model's isChecked is true and isLoading is false,
 * and starts a flow when that button is clicked. Bits 1 and 2 come from the observed isChecked and
 * isLoading LiveData, 4 from setViewModel and 8 from invalidateAll. executeBindings re-registers
 * the observers and recomputes the enabled state whenever any of these bits is set. A click goes
 * through PositionClickListener to onPositionClick. That method runs TermsOfUseCollector in the
 * view model's scope and hands each result to AcceptTermsHandler.
 */
package app.databinding.forms;

import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.clicks.PositionClickListener;
import app.di.network.AcceptTermsHandler;
import app.di.network.TermsOfUseViewModel;

import auth.AuthRepository;
import auth.TermsOfUseCollector;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.flow.FlowKt;

public final class TermsOfUseBindingImpl extends TermsOfUseBinding implements PositionClickListener.PositionCallback {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final PositionClickListener clickListener;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The title, close button and terms web view have no binding expressions and go to slots
        // 2, 3 and 4. Slot 1, the first button, is not in this table.
        sparseIntArray.put(android.R.id.title, 2);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.btn_close, 3);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.wv_terms_of_use, 4);
    }

    public TermsOfUseBindingImpl(View view, androidx.databinding.DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private TermsOfUseBindingImpl(View view, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 3 (btn_close) becomes secondButton and slot 4 the web view. Nothing in this class
        // binds the second button or the title.
        super(bindingComponent, view, (MaterialButton) bindings[1], (MaterialButton) bindings[3], (WebView) bindings[4]);
        MaterialTextView titleView = (MaterialTextView) bindings[2];
        this.firstButton.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this);
        // Id 1 is passed through to onPositionClick, which does not read it.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the isChecked LiveData and 1 is the isLoading LiveData, matching the
        // updateLiveDataRegistration calls below. Returning true asks the base class to schedule a
        // rebind. A whole-value change arrives as fieldId 0; any other id is ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            LiveData liveData = (LiveData) object;
            return onStateChanged(fieldId);
        }
        LiveData liveData = (LiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setViewModel(TermsOfUseViewModel termsOfUseViewModel) {
        this.mViewModel = termsOfUseViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    /**
     * Marks bit 2 when isLoading changes; it differs from the isChecked branch only in the bit it
     * sets.
     */
    public final boolean onStateChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void onPositionClick(int position) {
        TermsOfUseViewModel termsOfUseViewModel = this.mViewModel;
        boolean hasViewModel = true;
        // A click before any view model is bound does nothing.
        if (termsOfUseViewModel == null) {
            hasViewModel = false;
        }
        if (hasViewModel) {
            AuthRepository authRepository = termsOfUseViewModel.getAuthRepository();
            // getClass throws NullPointerException if the repository is null, so that failure
            // surfaces here, before the flow is built.
            authRepository.getClass();
            // Each click launches a new collection in viewModelScope, which is cancelled when the
            // view model is cleared. While isLoading is true, executeBindings keeps the button
            // disabled.
            FlowKt.launchIn(FlowKt.onEach(FlowKt.flow(new TermsOfUseCollector(authRepository, null)), new AcceptTermsHandler(termsOfUseViewModel, null)), ViewModelKt.getViewModelScope(termsOfUseViewModel));
        }
    }

    @Override
    public void executeBindings() {
        boolean isChecked;
        boolean notLoading;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TermsOfUseViewModel termsOfUseViewModel = this.mViewModel;
        boolean enabled = false;
        // Mask 15 covers bits 1, 2, 4 and 8, so any of them recomputes the state.
        // updateLiveDataRegistration moves the slot-0 observer to the current isChecked LiveData,
        // or removes it when no view model is bound.
        if ((dirtyFlags & 15) != 0) {
            LiveData liveData;
            if (termsOfUseViewModel != null) {
                liveData = termsOfUseViewModel.isChecked;
            } else {
                liveData = null;
            }
            updateLiveDataRegistration(0, liveData);
            Boolean bool = null;
            if (liveData != null) {
                bool = (Boolean) liveData.getValue();
            }
            // safeUnbox turns a null value into false, so an unset isChecked keeps the button
            // disabled.
            isChecked = ViewDataBinding.safeUnbox(bool);
            if ((dirtyFlags & 15) != 0) {
                if (isChecked) {
                    // Bit 32 (checked) or 16 (unchecked) records the branch, and only bit 32 leads
                    // to the isLoading read below.
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
        } else {
            isChecked = false;
        }
        // the loading state is only observed while the checkbox is checked
        if ((32 & dirtyFlags) != 0) {
            LiveData liveData2;
            if (termsOfUseViewModel != null) {
                liveData2 = termsOfUseViewModel.isLoading;
            } else {
                liveData2 = null;
            }
            updateLiveDataRegistration(1, liveData2);
            Boolean bool2 = null;
            if (liveData2 != null) {
                bool2 = (Boolean) liveData2.getValue();
            }
            // XOR with true negates the value: loading true gives notLoading false. A null
            // isLoading unboxes to false, so notLoading becomes true.
            notLoading = Boolean.valueOf(ViewDataBinding.safeUnbox(bool2)).booleanValue() ^ true;
        } else {
            notLoading = false;
        }
        if ((dirtyFlags & 15) != 0) {
            // Example: checked and not loading enables the button; checked and loading, or
            // unchecked, disables it.
            if (isChecked && notLoading) {
                enabled = true;
            }
            this.firstButton.setEnabled(enabled);
        }
        if ((dirtyFlags & 8) != 0) {
            // The listener is attached only on invalidateAll passes, including the first pass
            // after construction.
            this.firstButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: bit 8 sits inside mask 15 and also installs the click
            // listener, so the pending bits add nothing.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false. A value of the wrong type throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((TermsOfUseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
