/*
 * Concrete binding for the members row that fills the avatar and name from a RecipientUI.
 * setRecipient sets bit 1 and invalidateAll sets bit 2. executeBindings clears the flags under the
 * lock and, if either bit was set, loads the avatar with its placeholder colours and writes the
 * full name. With no recipient, every value falls back to null, or to zero for the colours.
 */
package app.binding;



import androidx.databinding.adapters.TextViewBindingAdapter;
import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.ViewBindingAdapters;
import com.branelor.rooms.message_thread.ui.models.RecipientUI;

public final class RecipientItemBinding2 extends RecipientBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The role view has no binding tag, so its id places it at slot 3 of the mapped array.
        sparseIntArray.put(com.branelor.sciotovalleyoh.R.id.tv_participant_role, 3);
    }

    public RecipientItemBinding2(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private RecipientItemBinding2(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 3 is passed as nameView and slot 2 as roleView, so the text written to roleView
        // below lands in the tagged view at slot 2.
        super(bindingComponent, view, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);

        // Tags are cleared only on the tagged views in slots 0 to 2; slot 3 was found by id.
        ImageView imageView = (ImageView) bindings[1];
        imageView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        TextView textView = (TextView) bindings[2];
        textView.setTag(null);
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
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void setRecipient(RecipientUI recipient) {
        this.recipient = recipient;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.recipient);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String avatar_url;
        int placeholder_font_color;
        String fullName;
        int placeholder_bg_color;
        String first_name;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // avatar_url starts as null so it stays null on the paths that skip reading the
            // recipient.
            avatar_url = null;
            this.mDirtyFlags = 0;
        }
        RecipientUI recipientUI = this.recipient;
        long changedFlags = dirtyFlags & 3;
        // Example: right after construction the flags are 2 and the recipient is null, so
        // loadAvatar runs with a null URL and name and both colours 0.
        if (changedFlags == 0 || recipientUI == null) {
            fullName = null;
            first_name = null;
            placeholder_bg_color = 0;
            placeholder_font_color = 0;
        } else {
            String recipientAvatarUrl = recipientUI.getAvatarUrl();
            placeholder_font_color = recipientUI.getPlaceHolderFontColor();
            String recipientFullName = recipientUI.getFullName();
            placeholder_bg_color = recipientUI.getPlaceHolderBackgroundColor();
            first_name = recipientUI.getFirstName();
            fullName = recipientFullName;
            avatar_url = recipientAvatarUrl;
        }
        if (changedFlags != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                // avatarView is described by the first name, while roleView is both described and
                // filled by the full name.
                this.avatarView.setContentDescription(first_name);
                this.roleView.setContentDescription(fullName);
            }
            // The fourth argument is always null here; the placeholder colours come from the
            // recipient.
            ViewBindingAdapters.loadAvatar(this.avatarView, avatar_url, fullName, null, placeholder_bg_color, placeholder_font_color);
            TextViewBindingAdapter.setText(this.roleView, fullName);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.recipient == variableId) {
            setRecipient((RecipientUI) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
