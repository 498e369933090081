/*
 * Binds a long-answer question to an edit text inside a TextInputLayout, a label and an included
 * submit_question_header binding. The item (0x2) drives the answer text, label visibility and
 * character counter. Item or handler (0x4) drives the answer watcher. Field 0 marks 0x1 and
 * invalidateAll uses 0x8. Each pass ends by letting the header run its own pending bindings, and
 * invalidation, the pending check and the lifecycle owner are forwarded to the header as well.
 */
package app.bindings2;

import com.branelor.sciotovalleyoh.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import assessments.submit.ui.SubmitAssessmentViewModel;
import com.branelor.sciotovalleyoh.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import items.ItemBindings;
import question.ui.QuestionUI;
import app.bindingadapters.ViewBindingAdapters;

public final class SubmitQuestionBinding  extends QuestionTextInputBinding {
    public long mDirtyFlags;

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Only local field 0 with property id 0 marks bit 0x1. That bit is in neither mask of
        // executeBindings, so such a change alone updates no view of this binding.
        boolean changed = false;
        if (n != 0) {
            return false;
        }
        if (n2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the header's LiveData bindings use the same lifecycle owner.
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setItem(final QuestionUI.QuestionTextUI mItem) {
        this.mItem = mItem;
        synchronized (this) {
            // Bit 0x2 rebinds the text, label, counter and watcher.
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        this.requestRebind();
    }

    @Override
    public final void setHandler(final SubmitAssessmentViewModel mHandler) {
        this.mHandler = mHandler;
        synchronized (this) {
            // Bit 0x4 rebinds only the answer watcher.
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        this.requestRebind();
    }

    public SubmitQuestionBinding(final View rootViewGroup, final androidx.databinding.DataBindingComponent dataBindingComponent) {
        this(rootViewGroup, dataBindingComponent,
                ViewDataBinding.mapBindings(dataBindingComponent, rootViewGroup, 5, sIncludes, null));
    }

    private SubmitQuestionBinding(final View rootViewGroup, final androidx.databinding.DataBindingComponent dataBindingComponent,
                                  final Object[] objects) {
        super(dataBindingComponent, rootViewGroup, (TextInputEditText) objects[2], (QuestionItemBinding) objects[4], (TextInputLayout) objects[1], (MaterialTextView) objects[3]);
        this.mDirtyFlags = -1L;
        this.inputEditText.setTag(null);
        ((LinearLayout) objects[0]).setTag(null);
        final QuestionItemBinding headerBinding = this.headerBinding;
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        this.inputLayout.setTag(null);
        this.labelView.setTag(null);
        rootViewGroup.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final QuestionUI.QuestionTextUI mItem = this.mItem;
        final SubmitAssessmentViewModel mHandler = this.mHandler;
        // 0xE is item, handler or invalidate; 0xA is item or invalidate.
        final long n2 = 0xEL & dirtyFlags;
        String s = null;
        boolean empty = false;
        if (n2 != 0L && (dirtyFlags & 0xAL) != 0L) {
            String textAnswer;
            if (mItem != null) {
                s = mItem.getCharLimit();
                textAnswer = mItem.getTextAnswer();
            } else {
                textAnswer = null;
            }
            // For a limit of 200, isEmpty is false and the label is shown; an empty limit string
            // hides it.
            if (s != null) {
                empty = s.isEmpty();
            }
            // The label is shown only when a character limit is set.
            empty = !empty;
            // s is reused: after the limit check it holds the answer text that goes into the edit
            // text.
            s = textAnswer;
        }
        if ((dirtyFlags & 0xAL) != 0L) {
            TextViewBindingAdapter.setText(this.inputEditText, s);
            ViewBindingAdapters.setVisible(this.labelView, empty);
            // The counter binding receives the label and the input layout together with the item.
            ItemBindings.bindCharacterCounter(this.labelView, mItem, this.inputLayout);
        }
        if (n2 != 0L) {
            // Rebound whenever item, handler or invalidate is set, so a new handler reaches the
            // watcher.
            ItemBindings.bindAnswerWatcher(mHandler, mItem, this.inputLayout);
        }
        // The header runs its own pending bindings after this binding's views.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Also pending while the header has work, so a rebind of this binding covers it.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in both masks, so the next pass rebinds every view; the header is
            // invalidated too.
            this.mDirtyFlags = 8L;
        }
        this.headerBinding.invalidateAll();
        this.requestRebind();
    }

    @SuppressWarnings({"unused"})
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Layout index 0 places the included submit_question_header binding in slot 4.
        sIncludes.setIncludes(0, new String[] { "submit_question_header" }, new int[] { 4 }, new int[] { R.layout.submit_question_header });
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Recognises item and handler; any other id returns false.
        if (BR.item == variableId) {
            setItem((QuestionUI.QuestionTextUI) variable);
        } else if (BR.handler == variableId) {
            setHandler((SubmitAssessmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
