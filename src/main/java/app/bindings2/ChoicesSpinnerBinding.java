package app.bindings2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.g0_2;
import androidx.recyclerview.widget.RecyclerView;

import assessments.submit.ui.SubmitAssessmentViewModel;
import com.branelor.sciotovalleyoh.R;

public final class ChoicesSpinnerBinding  extends ChoicesBinding {
    public long mDirtyFlags;

    @Override
    public final boolean C(final int n, final int n2, final Object o) {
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
        super.S(lifecycleOwner);
        this.headerBinding.S(lifecycleOwner);
    }

    @Override
    public final void onUpdate() {

    }

    @Override
    public final void setHandler(final SubmitAssessmentViewModel mHandler) {
        this.mHandler = mHandler;
    }

    public ChoicesSpinnerBinding(final View rootViewGroup, final androidx.databinding.f_2 dataBindingComponent) {
        this(rootViewGroup, dataBindingComponent,
                ViewDataBinding.x(dataBindingComponent, rootViewGroup, 4, sIncludes, sViewsWithIds));
    }

    private ChoicesSpinnerBinding(final View rootViewGroup, final androidx.databinding.f_2 dataBindingComponent,
                                  final Object[] objects) {
        super(dataBindingComponent, rootViewGroup, (QuestionItemBinding) objects[1], (RecyclerView) objects[2], (AppCompatSpinner) objects[3]);
        final LinearLayout linearLayout = (LinearLayout) objects[0];
        this.mDirtyFlags = -1L;
        linearLayout.setTag(null);
        final QuestionItemBinding headerBinding = this.headerBinding;
        if (headerBinding != null) {
            // The parent is linked so that header invalidations reach this binding.
            headerBinding.D = this;
        }
        rootViewGroup.setTag(R.id.dataBinding, this);
        this.t();
    }

    @Override
    public final void i() {
        // Flags are cleared with no bound expressions; only the included header needs rebinding.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        this.headerBinding.j();
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.headerBinding.o()) {
            return true;
        }
        return false;
    }

    @Override
    public final void t() {
        synchronized (this) {
            // Init bit; the header is invalidated as well so that both bind on the next frame.
            this.mDirtyFlags = 8L;
        }
        this.headerBinding.t();
        this.J();
    }

    @SuppressWarnings({"unused"})
    public static final ViewDataBinding.e_2 sIncludes;
    @SuppressWarnings({"unused"})
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.e_2(4);
        sIncludes.a(new int[] { 1 }, new int[] { R.layout.submit_question_header }, new String[] { "submit_question_header" });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_choices, 2);
        sViewsWithIds.put(R.id.spinner, 3);
    }
}
