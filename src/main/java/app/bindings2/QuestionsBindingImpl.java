/*
 * Binds the questions screen to the submit view model and the title. The setters and the three
 * observed LiveData values each set a dirty bit (1 answers, 2 loading, 4 validity, 8 title, 16
 * view model, 32 full refresh), and executeBindings uses masks over these bits to re-read and
 * re-register only the affected LiveData. It then enables and shows the submit button, shows the
 * wait indicator and sets the toolbar title. Clicks on the toolbar navigation and on the submit
 * button come back through onClick, which forwards them to the view model.
 */
package app.bindings2;

import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core_ui.customviews.WaitProgress;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import com.branelor.sciotovalleyoh.R;

import app.bindingadapters.ViewBindingAdapters;
import assessments.submit.ui.SubmitAssessmentViewModel;
import app.callback.ClickCallback;
import app.common.Event;

public final class QuestionsBindingImpl extends QuestionsBinding implements ClickCallback.Listener {
    /**
     * Slot map for views found by id: app bar 4, scroll view 5, question list 6. The toolbar (1),
     * submit button (2) and wait indicator (3) are located without ids and have their tags cleared
     * in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Callback 1 goes on the toolbar navigation and callback 2 on the submit button; the id each
     * carries is what onClick switches on.
     */
    public final ClickCallback mCallback1;
    public final ClickCallback mCallback2;
    public long mDirtyFlags;
    public final MaterialButton submitButton;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.nestedScrollView, 5);
        sViewsWithIds.put(R.id.rv_questions, 6);
    }

    public QuestionsBindingImpl(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private QuestionsBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // The base class receives the scroll view, the wait indicator, the list and the toolbar
        // from slots 5, 3, 6 and 1. The submit button is kept only in this class.
        super(bindingComponent, view, (NestedScrollView) bindings[5], (WaitProgress) bindings[3], (RecyclerView) bindings[6], (MaterialToolbar) bindings[1]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[4];
        this.mDirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag(null);
        this.submitButton = (MaterialButton) bindings[2];
        this.submitButton.setTag(null);
        this.pbQuestions.setTag(null);
        this.toolbar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.mCallback1 = new ClickCallback(this, 1);
        this.mCallback2 = new ClickCallback(this, 2);
        // The callbacks are created before invalidateAll, so the first pass, which has the
        // full-refresh bit set, attaches them.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the updateLiveDataRegistration indexes in executeBindings: 0
        // is answers (bit 1), 1 is loading (bit 2) and 2 is validity (bit 4). Only fieldId 0, a
        // value change of the whole LiveData, marks a bit.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                LiveData submitEnabledData = (LiveData) object;
                return onChangeSubmitEnabled(fieldId);
            }
            LiveData loadingData = (LiveData) object;
            return onChangeLoading(fieldId);
        }
        LiveData questionsData = (LiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setTitle(String str) {
        this.title = str;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.title);
        requestRebind();
    }

    @Override
    public void setViewModel(SubmitAssessmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    public final boolean onChangeSubmitEnabled(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeLoading(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String title = this.title;
        SubmitAssessmentViewModel viewModel = this.viewModel;
        // 40 is 8 | 32, so the title is pushed on a title change or a full refresh.
        long titleFlags = 40 & flags;
        boolean submitEnabled = false;
        Boolean noValue = null;
        boolean hasQuestions;
        Boolean loading;
        // 55 covers bits 1, 2, 4, 16 and 32, meaning any LiveData, view model or full-refresh
        // change; a title-only change (flags 8) skips all three reads.
        if ((55 & flags) != 0) {
            if ((flags & 49) != 0) {
                // Registering at index 0 swaps the observer to the current view model's LiveData,
                // or drops it when the view model is null.
                LiveData questionsData = viewModel != null ? viewModel.getAnswersLiveData() : null;
                updateLiveDataRegistration(0, questionsData);
                List questions = questionsData != null ? (List) questionsData.getValue() : null;
                // A null list counts as having questions and only an empty list hides the button.
                // Example: a null value gives hasQuestions true, while [] gives false.
                hasQuestions = !(questions != null ? questions.isEmpty() : false);
            } else {
                hasQuestions = false;
            }
            if ((flags & 50) != 0) {
                LiveData loadingData = viewModel != null ? viewModel.getLoading() : null;
                updateLiveDataRegistration(1, loadingData);
                Event event = loadingData != null ? (Event) loadingData.getValue() : null;
                // The loading value is the content of the Event held by the LiveData; a missing
                // view model, value or event leaves it null.
                loading = event != null ? (Boolean) event.getContent() : null;
            } else {
                loading = null;
            }
            // 52 is 4 | 16 | 32. safeUnbox turns a null validity value into false, so the button
            // is disabled until the LiveData holds true.
            if ((flags & 52) != 0) {
                LiveData submitEnabledData = viewModel != null ? viewModel.isValid() : null;
                updateLiveDataRegistration(2, submitEnabledData);
                submitEnabled = ViewDataBinding.safeUnbox(submitEnabledData != null ? (Boolean) submitEnabledData.getValue() : noValue);
            }
        } else {
            hasQuestions = false;
            loading = null;
        }
        // The enabled state is written only when its mask matches, so the default false above is
        // never applied on passes that skipped the read.
        if ((52 & flags) != 0) {
            this.submitButton.setEnabled(submitEnabled);
        }
        if ((49 & flags) != 0) {
            ViewBindingAdapters.setVisible(this.submitButton, hasQuestions);
        }
        // Listeners are attached only on a full refresh (bit 32); they read the view model when
        // clicked, so a later setViewModel needs no re-attach.
        if ((32 & flags) != 0) {
            this.submitButton.setOnClickListener(this.mCallback2);
            this.toolbar.setNavigationOnClickListener(this.mCallback1);
        }
        if ((flags & 50) != 0) {
            ViewBindingAdapters.setVisible(this.pbQuestions, loading);
        }
        if (titleFlags != 0) {
            this.toolbar.setTitle(title);
        }
    }

    /**
     * The two click callbacks: 1 is the toolbar's back arrow, which takes the back button's path
     * (save and leave, or just leave); 2 is the submit button, which asks for the answered/total
     * dialog.
     */
    @Override
    public final void onClick(int sourceId) {
        SubmitAssessmentViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        if (sourceId == 1) {
            viewModel.onSubmitClick();
        } else {
            viewModel.showAnswerDetail();
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 32 is part of every mask in executeBindings, so the next pass reads every
            // LiveData and rewrites every view.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Routes title and viewModel by BR id to their setters; any other id returns false.
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((SubmitAssessmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
