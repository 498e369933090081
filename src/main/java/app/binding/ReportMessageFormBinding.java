/*
 * Concrete binding for the report-message form, which binds no variables, so it only maps its
 * views once and hands six of them to ReportMessageBinding. All fifteen non-root views are found
 * by id through sViewsWithIds, so mapBindings is asked for sixteen slots, with slot 0 being the
 * tagged root layout. executeBindings only clears the dirty flag, and setVariable accepts no id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.core_ui.customviews.RequiredFieldTextInputEditText;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ReportMessageFormBinding extends ReportMessageBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The slot numbers here are the indexes the constructor reads; changing an id or slot
        // means changing the matching cast below, or that cast throws a ClassCastException.
        sparseIntArray.put(com.branelor.sciotovalleyoh.R.id.report_message_container, 1);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.toolbar, 2);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.iv_flagged_icon, 3);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.tv_title, 4);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.tv_reason, 5);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.rg_event_type, 6);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.rb_illegal, 7);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.rb_inappropiate, 8);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.rb_bullyng, 9);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.rb_other, 10);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.tv_additional_info, 11);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.message_text_intput_layout, 12);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.et_report, 13);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.tv_report_character_count, 14);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.btn_submit_report, 15);
    }

    public ReportMessageFormBinding(View view, DataBindingComponent bindingComponent) {
        // 16 is one slot for the root plus the fifteen ids listed above.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 16, null, sViewsWithIds));
    }

    private ReportMessageFormBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {

        // Slot 5, the tv_reason view, becomes titleView and slot 2 becomes the toolbar; the
        // tv_title view in slot 4 is not passed up.
        super(bindingComponent, view, (MaterialButton) bindings[15], (RequiredFieldTextInputEditText) bindings[13], (RadioGroup) bindings[6], (MaterialToolbar) bindings[2], (TextView) bindings[5], (MaterialTextView) bindings[14]);
        // Each cast checks that the view found for its slot has the expected type, and a mismatch
        // with the layout throws during construction.
        MaterialButton submitReportButton = (MaterialButton) bindings[15];
        RequiredFieldTextInputEditText reportInput = (RequiredFieldTextInputEditText) bindings[13];
        ImageView flaggedIcon = (ImageView) bindings[3];
        TextInputLayout messageInputLayout = (TextInputLayout) bindings[12];
        RadioButton bullyingButton = (RadioButton) bindings[9];
        RadioButton illegalButton = (RadioButton) bindings[7];
        RadioButton inappropriateButton = (RadioButton) bindings[8];
        RadioButton otherButton = (RadioButton) bindings[10];
        NestedScrollView reportContainer = (NestedScrollView) bindings[1];
        RadioGroup eventTypeRadioGroup = (RadioGroup) bindings[6];
        MaterialToolbar reportToolbar = (MaterialToolbar) bindings[2];
        TextView additionalInfoView = (TextView) bindings[11];
        TextView reasonView = (TextView) bindings[5];
        MaterialTextView characterCountView = (MaterialTextView) bindings[14];
        TextView reportTitleView = (TextView) bindings[4];
        // Only the root carries a binding tag to clear, since every other view was located by id.
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        view.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this);
        invalidateAll();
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
            // invalidateAll sets bit 2, and the rest of the class only checks whether any bit is
            // set, never which one.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound to views, so executing just zeroes the flags, which ends the pending
        // state.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Every variable id is rejected, returning false.
        variableSet = false;
        return variableSet;
    }
}
