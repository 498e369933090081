/*
 * Base binding for a note card with a container, an icon and an expand label, plus the PbisNoteUI
 * view state that a subclass writes into its views.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.models.PbisNoteUI;

public abstract class ExpandableNoteBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public PbisNoteUI viewState;
    public final ConstraintLayout container;
    public final AppCompatImageView icon;
    public final AppCompatTextView expandLabel;

    static {
        DEFAULT_VALUE = 0;
    }

    public ExpandableNoteBindingBase(Object obj, View view, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView) {
        // No observable slots, so new data arrives only through setViewState.
        super(obj, view, 0);
        this.container = constraintLayout;
        this.icon = appCompatImageView;
        this.expandLabel = appCompatTextView;
    }

    /**
     * The implementation in this package stores the state, sets a dirty bit and requests a rebind.
     */
    public abstract void setViewState(PbisNoteUI pbisNoteUI);
}
