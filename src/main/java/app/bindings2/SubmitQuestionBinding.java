package app.bindings2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.g0_2;

import assessments.submit.ui.SubmitAssessmentViewModel;
import com.branelor.sciotovalleyoh.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import items.ItemBindings;
import question.ui.QuestionUI;
import views.ViewBindingAdapters;

public final class SubmitQuestionBinding  extends QuestionTextInputBinding {
    public long mDirtyFlags;

    @Override
    public final boolean C(final int n, final int n2, final Object o) {
        // Only slot 0 with field id 0 marks bit 0x1; any other slot is ignored.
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
    public final void S(final g0_2 lifecycleOwner) {
        // The lifecycle owner is passed on so that the included header can observe LiveData too.
        super.S(lifecycleOwner);
        this.headerBinding.S(lifecycleOwner);
    }

    @Override
    public final void setItem(final QuestionUI.QuestionTextUI mItem) {
        this.mItem = mItem;
        synchronized (this) {
            // Bits: 0x1 observed slot, 0x2 item, 0x4 handler, 0x8 init.
            this.mDirtyFlags |= 0x2L;
        }
        super.f(19);
        this.J();
    }

    @Override
    public final void setHandler(final SubmitAssessmentViewModel mHandler) {
        this.mHandler = mHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        super.f(47);
        this.J();
    }

    public SubmitQuestionBinding(final View rootViewGroup, final androidx.databinding.f_2 dataBindingComponent) {
        this(rootViewGroup, dataBindingComponent,
                ViewDataBinding.x(dataBindingComponent, rootViewGroup, 5, sIncludes, null));
    }

    private SubmitQuestionBinding(final View rootViewGroup, final androidx.databinding.f_2 dataBindingComponent,
                                  final Object[] objects) {
        super(dataBindingComponent, rootViewGroup, (TextInputEditText) objects[2], (QuestionItemBinding) objects[4], (TextInputLayout) objects[1], (MaterialTextView) objects[3]);
        this.mDirtyFlags = -1L;
        this.inputEditText.setTag(null);
        ((LinearLayout) objects[0]).setTag(null);
        final QuestionItemBinding headerBinding = this.headerBinding;
        if (headerBinding != null) {
            // The parent is linked as the header's container so that its invalidations reach this
            // binding.
            headerBinding.D = this;
        }
        this.inputLayout.setTag(null);
        this.labelView.setTag(null);
        rootViewGroup.setTag(R.id.dataBinding, this);
        this.t();
    }

    @Override
    public final void i() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final QuestionUI.QuestionTextUI mItem = this.mItem;
        final SubmitAssessmentViewModel mHandler = this.mHandler;
        final long n2 = 0xEL & dirtyFlags;
        String s = null;
        boolean empty = false;
        // 0xA is item or init; handler-only passes leave the text and label untouched.
        if (n2 != 0L && (dirtyFlags & 0xAL) != 0L) {
            String textAnswer;
            if (mItem != null) {
                s = mItem.charLimit;
                textAnswer = mItem.textAnswer;
            } else {
                textAnswer = null;
            }
            if (s != null) {
                // A null limit stays not-empty, and then becomes false after the negation below.
                empty = s.isEmpty();
            }
            // The label is shown only when a character limit is set.
            empty = !empty;
            // The variable is reused: from here on it holds the answer text for the edit text.
            s = textAnswer;
        }
        if ((dirtyFlags & 0xAL) != 0L) {
            t0.d_2.c(this.inputEditText, s);
            ViewBindingAdapters.setVisible(this.labelView, empty);
            ItemBindings.bindLabel(this.labelView, mItem, this.inputLayout);
        }
        if (n2 != 0L) {
            ItemBindings.bindInputLayout(mHandler, mItem, this.inputLayout);
        }
        // The header is rebound on every pass, after this binding's own views.
        this.headerBinding.j();
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending changes in the header count as pending here too.
        if (this.headerBinding.o()) {
            return true;
        }
        return false;
    }

    @Override
    public final void t() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        // The header is invalidated as well, so that both rebind in full.
        this.headerBinding.t();
        this.J();
    }

    @SuppressWarnings({"unused"})
    public static final ViewDataBinding.e_2 sIncludes;
    static {
        sIncludes = new ViewDataBinding.e_2(5);
        // Slot 4 is filled with a binding inflated from submit_question_header.
        sIncludes.a(new int[] { 4 }, new int[] { R.layout.submit_question_header }, new String[] { "submit_question_header" });
    }
}
