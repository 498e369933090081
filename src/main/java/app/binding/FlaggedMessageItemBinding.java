/*
 * Binds a resolved flagged-message item onto the text and image views held by
 * MessageSimpleBinding. It takes the same two inputs and follows the same dirty-bit scheme as
 * FlaggedMessageBinding: bit 1 for the message, 2 for the view model and 4 for invalidateAll. The
 * setters mark bits and request a rebind. executeBindings zeroes the bits under the lock, formats
 * the resolved time through the view model into textView, and puts the flagger's name into
 * imageView's content description.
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

public final class FlaggedMessageItemBinding extends MessageSimpleBinding {
    public long mDirtyFlags = -1L;

    public FlaggedMessageItemBinding(View view, DataBindingComponent bindingComponent) {
        // Three slots: the root layout plus the image and text views, all found through binding
        // tags because no id map is given.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private FlaggedMessageItemBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 2 goes in as the text view and slot 1 as the image; the tags the lines below clear
        // are the ones mapBindings used to find them.
        super(bindingComponent, view, (AppCompatTextView) bindings[2], (ImageView) bindings[1]);
        this.textView.setTag(null);
        this.imageView.setTag(null);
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
            // Bit 4 is the invalidate-all bit, above the two variable bits, so executeBindings
            // treats every input as changed.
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
        // Reading and zeroing the flags in one locked step means any bit a setter adds afterwards
        // survives for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MessageUI messageUI = this.message;
        MessagesThreadViewModel messagesThreadViewModel = this.viewModel;
        long changedFlags = dirtyFlags & 7;
        String resolvedAt = null;
        if (changedFlags != 0) {
            // Example: setMessage(m) on a bound item leaves the flags at 1; 1 & 7 and 1 & 5 are
            // both nonzero, so both the description and the resolved text are rebuilt from m.
            if ((dirtyFlags & 5) != 0) {
                RecipientUI createdBy = messageUI != null ? messageUI.getCreatedBy() : null;
                String fullName = createdBy != null ? createdBy.getFullName() : null;
                message = String.format(this.imageView.getResources().getString(com.branelor.sciotovalleyoh.R.string.flagged_string), new Object[]{fullName});
            } else {
                message = null;
            }
            FlagDetailsUI flagDetails = messageUI != null ? messageUI.getFlagDetails() : null;
            String rawResolvedAt = flagDetails != null ? flagDetails.getResolvedAt() : null;
            // A null view model yields null text, while a null message or missing flag details
            // still reach formatResolvedAt, as a null string.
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
            TextViewBindingAdapter.setText(this.textView, resolvedAt);
        }
        if ((dirtyFlags & 5) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.imageView.setContentDescription(message);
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
