/*
 * Binding for an expandable teacher note card that writes a PbisNoteUI's body and date into two
 * text views. setViewState (reached directly or through setVariable) stores the state and sets
 * dirty bit 1, and invalidateAll sets bit 4. requestRebind later runs executeBindings, which takes
 * and clears the flags under the lock and writes the texts when either bit is set. Mapped ids 5 to
 * 12 only fill array slots, because the constructor keeps slots 1 to 4.
 */
package app.databinding3;



import androidx.databinding.adapters.TextViewBindingAdapter;
import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.models.PbisNoteUI;

import com.branelor.sciotovalleyoh.R;

public final class TeacherNoteBinding extends ExpandableNoteBindingBase {
    public long mDirtyFlags = -1;
    /**
     * The slot 2 view, which shows the note body.
     */
    public final AppCompatTextView mboundView2;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Numbering starts at 3 because slots 1 and 2 are the two text views found by their
        // binding tags rather than by id.
        viewIdMap.put(R.id.ivExpandCollapse, 3);
        viewIdMap.put(R.id.clTeachersNoteWrapper, 4);
        viewIdMap.put(R.id.appCompatTextView2, 5);
        viewIdMap.put(R.id.noteMessageSeparator, 6);
        viewIdMap.put(R.id.tvSendMessage, 7);
        viewIdMap.put(R.id.tvCharactersCount, 8);
        viewIdMap.put(R.id.tilMessageWrapper, 9);
        viewIdMap.put(R.id.etMessageText, 10);
        viewIdMap.put(R.id.btnCancelMessage, 11);
        viewIdMap.put(R.id.btnSendMessage, 12);
    }

    public TeacherNoteBinding(View view, DataBindingComponent bindingComponent) {
        // Thirteen slots: the root, two tagged texts and ten ids.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, viewIdMap));
    }

    private TeacherNoteBinding(View view, DataBindingComponent bindingComponent, Object[] obj) {
        super(bindingComponent, view, (ConstraintLayout) obj[4], (AppCompatImageView) obj[3], (AppCompatTextView) obj[1]);
        ((CardView) obj[0]).setTag((Object) null);
        AppCompatTextView appCompatTextView = (AppCompatTextView) obj[2];
        this.mboundView2 = appCompatTextView;
        appCompatTextView.setTag((Object) null);
        // The expand label from slot 1 carries a binding tag too, and it is cleared the same way
        // as the body view's.
        this.expandLabel.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void setViewState(PbisNoteUI pbisNoteUI) {
        this.viewState = pbisNoteUI;
        synchronized (this) {
            // The OR keeps bit 4 if a full rebind is still pending.
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of this binding's viewState property, then schedules executeBindings.
        notifyPropertyChanged(BR.viewState);
        requestRebind();
    }

    public final void executeBindings() {
        String str;
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            // The flags are read and cleared together under the lock. A setViewState that races
            // this method either lands in this pass or leaves flags for the next one.
            this.mDirtyFlags = 0;
        }
        PbisNoteUI pbisNoteUI = this.viewState;
        String str2 = null;
        // Mask 5 covers bit 1 (state changed) and bit 4 (full rebind). For example, right after
        // construction the flags are 4, 4 & 5 = 4, and with no state yet both texts are set to
        // null.
        if ((j & 5) == 0 || pbisNoteUI == null) {
            str = null;
        } else {
            str2 = pbisNoteUI.getBody();
            str = pbisNoteUI.getDate();
        }
        if ((j & 5) != 0) {
            // The body goes to the slot 2 view and the date goes to the expand label.
            TextViewBindingAdapter.setText(this.mboundView2, str2);
            TextViewBindingAdapter.setText(this.expandLabel, str);
        }
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id leaves the binding unchanged and returns false.
        if (BR.viewState == variableId) {
            setViewState((PbisNoteUI) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
