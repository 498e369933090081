/*
 * Binds the student notes layout, which has no variables. The public constructor has
 * ViewDataBinding.mapBindings gather five views. The private one passes slots 1 to 4 to the
 * superclass as a RecyclerView, a ProgressBar and two TextViews, then tags the root with this
 * binding and marks it dirty. The dirty flags are the only state, read and written under the
 * binding's own lock, so executeBindings, hasPendingBindings and invalidateAll agree across
 * threads.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.sciotovalleyoh.R;

/**
 * Static layout binding of student_notes_fragment: slot 0 is the root, the other slots come from viewIdMap.
 */
public final class StudentNotesFragmentBinding extends databinding.ChatSummary {
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true from construction until
     * executeBindings first clears it.
     */
    public long mDirtyFlags = -1;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.rv_notes, 1);
        viewIdMap.put(R.id.loading_view, 2);
        viewIdMap.put(R.id.empty_notes, 3);
        viewIdMap.put(R.id.translated_label, 4);
    }

    public StudentNotesFragmentBinding(View view, DataBindingComponent bindingComponent) {
        // Five is the root plus the four ids in viewIdMap.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIdMap));
    }

    private StudentNotesFragmentBinding(View view, DataBindingComponent bindingComponent, Object[] obj) {
        super(bindingComponent, view, (RecyclerView) obj[1], (ProgressBar) obj[2], (TextView) obj[3], (TextView) obj[4]);
        ((View) obj[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    /**
     * With no variables, executing bindings only resets the flags.
     */
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
