/*
 * Binding for a resolved flagged-message row. It shows who flagged a message as the flag icon's
 * content description, and shows when the flag was resolved as text. Two inputs feed it: the
 * MessageUI, and the MessagesThreadViewModel that formats the resolved time. Each setter sets its
 * own dirty bit (1 for the message, 2 for the view model) and requests a rebind, and invalidateAll
 * sets bit 4. executeBindings then recomputes only what depends on the bits that changed.
 */
package app.binding;



import androidx.databinding.adapters.TextViewBindingAdapter;
import com.branelor.sciotovalleyoh.BR;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.messagethread.MessagesThreadViewModel;
import com.branelor.rooms.message_thread.ui.models.FlagDetailsUI;
import com.branelor.rooms.message_thread.ui.models.MessageUI;
import com.branelor.rooms.message_thread.ui.models.RecipientUI;

public final class FlaggedMessageBinding extends MessageFlagBinding {
    /**
     * All bits set at construction means a rebind is pending until executeBindings runs.
     */
    public long mDirtyFlags = -1L;

    public FlaggedMessageBinding(View view, DataBindingComponent bindingComponent) {
        // No ids need mapping here, so null is passed for the id map and all three views are
        // located by their binding tags.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private FlaggedMessageBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (AppCompatTextView) bindings[2], (ImageView) bindings[1]);

        this.resolvedAtView.setTag(null);
        this.flagIconView.setTag(null);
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
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void setMessage(MessageUI message) {
        this.message = message;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.message);
        requestRebind();
    }

    @Override
    public final void setViewModel(MessagesThreadViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String message;
        String formatResolvedAt;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MessageUI messageUI = this.message;
        MessagesThreadViewModel messagesThreadViewModel = this.viewModel;
        // Mask 7 matches any of the three bits; mask 5 below matches the message or invalidate-all
        // bits, the only inputs the content description depends on.
        long changedFlags = dirtyFlags & 7;
        String resolvedAt = null;

        if (changedFlags != 0) {
            // Example: setViewModel alone leaves the flags at 2, and 2 & 5 is 0, so the
            // description is neither rebuilt nor written, while the resolved text is recomputed
            // with the new view model.
            if ((dirtyFlags & 5) != 0) {
                RecipientUI createdBy = messageUI != null ? messageUI.getCreatedBy() : null;
                String fullName = createdBy != null ? createdBy.getFullName() : null;
                // The creator's full name is null when the message or its creator is missing, and
                // even then it is still formatted into the flagged_string resource.
                message = String.format(this.flagIconView.getResources().getString(com.branelor.sciotovalleyoh.R.string.flagged_string), new Object[]{fullName});
            } else {
                message = null;
            }
            FlagDetailsUI flagDetails = messageUI != null ? messageUI.getFlagDetails() : null;
            String rawResolvedAt = flagDetails != null ? flagDetails.getResolvedAt() : null;
            // With no view model yet, the resolved text is set to null instead of showing the raw
            // timestamp.
            if (messagesThreadViewModel != null) {
                formatResolvedAt = messagesThreadViewModel.formatResolvedAt(rawResolvedAt);
            } else {
                formatResolvedAt = null;
            }
            resolvedAt = formatResolvedAt;
        } else {
            message = null;
        }
        if (changedFlags != 0) {
            TextViewBindingAdapter.setText(this.resolvedAtView, resolvedAt);
        }
        if ((dirtyFlags & 5) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.flagIconView.setContentDescription(message);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.message == variableId) {
            setMessage((MessageUI) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((MessagesThreadViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
