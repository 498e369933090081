/*
 * Binds a free-text answer question: an included question header, an input field, its
 * TextInputLayout and a counter label, driven by the text question item and the submit view model
 * as handler. The setters set dirty bits (2 item, 4 handler, 8 full refresh; 1 is a header
 * change), and executeBindings uses them to refresh the answer text and counter label, to
 * re-attach the answer watcher, and then to run the header's own pending bindings.
 */
package app.bindings2;



import androidx.databinding.adapters.TextViewBindingAdapter;
import com.branelor.sciotovalleyoh.BR;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import com.branelor.sciotovalleyoh.R;

import app.bindingadapters.ViewBindingAdapters;
import items.ItemBindings;
import assessments.submit.ui.SubmitAssessmentViewModel;
import question.ui.QuestionUI;

public final class SubmitQuestionBindingImpl extends AnswerTextInputBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public long dirtyFlags;

    static {
        String[] layouts = {"submit_question_header"};
        // 5 slots: root 0, text layout 1, edit text 2, counter label 3, and the included
        // submit_question_header in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, layouts, new int[]{4}, new int[]{R.layout.submit_question_header});
    }

    public SubmitQuestionBindingImpl(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, null));
    }

    private SubmitQuestionBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (TextInputEditText) bindings[2], (QuestionItemBinding) bindings[4], (TextInputLayout) bindings[1], (MaterialTextView) bindings[3]);
        this.dirtyFlags = -1;
        this.inputEditText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Registers the header as a child binding, so its changes come back as local field 0 in
        // onFieldChange.
        if (this.headerBinding != null) {
            setContainedBinding(this.headerBinding);
        }
        this.inputLayout.setTag(null);
        this.labelView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only the header (local field 0) with fieldId 0 marks bit 1, and no view in
        // executeBindings depends on that bit alone.
        if (localFieldId != 0) {
            return false;
        }
        QuestionItemBinding header = (QuestionItemBinding) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
            changed = true;
        }
        return changed;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the header, so LiveData bound there follows this
        // screen's lifecycle.
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setItem(QuestionUI.QuestionTextUI item) {
        this.mItem = item;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.item);
        requestRebind();
    }

    @Override
    public void setHandler(SubmitAssessmentViewModel handler) {
        this.mHandler = handler;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.handler);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        String answerText;
        boolean showCounter;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        QuestionUI.QuestionTextUI item = this.mItem;
        SubmitAssessmentViewModel handler = this.mHandler;
        answerText = null;
        showCounter = false;
        // Both tests reduce to (flags & 10) != 0, an item change or a full refresh. The counter
        // label is shown unless the char limit is an empty string. Examples: a limit of "200"
        // shows it, "" hides it, and a null limit or null item shows it.
        if ((flags & 14) != 0 && (flags & 10) != 0) {
            String counter = null;
            String answer = null;
            if (item != null) {
                counter = item.getCharLimit();
                answer = item.getTextAnswer();
            }
            if (counter != null) {
                showCounter = counter.isEmpty();
            }
            showCounter = !showCounter;
            answerText = answer;
        }
        // Text, label visibility and character counter are refreshed only on item or full-refresh
        // changes; a handler-only change (flags 4) leaves them alone.
        if ((flags & 10) != 0) {
            TextViewBindingAdapter.setText(this.inputEditText, answerText);
            ViewBindingAdapters.setVisible(this.labelView, showCounter);
            ItemBindings.bindCharacterCounter(this.labelView, item, this.inputLayout);
        }
        // 14 is 2 | 4 | 8, so the watcher is re-attached whenever the item or the handler changes,
        // since it needs both.
        if ((flags & 14) != 0) {
            ItemBindings.bindAnswerWatcher(handler, item, this.inputLayout);
        }
        // Runs on every pass, whatever the flags, so pending header work is flushed with this
        // binding.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work held by the included header.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in both masks 10 and 14, so a full refresh rewrites every view and
            // re-attaches the watcher; the header is invalidated too.
            this.dirtyFlags = 8;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // item and handler ids go to their typed setters; any other id returns false, and a
        // mistyped value fails the cast.
        boolean variableSet = true;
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
