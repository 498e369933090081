/*
 * Shows one image attachment row. setItem stores the AttachmentUI and sets bit 0, while
 * invalidateAll sets bit 2. executeBindings takes and clears those bits under the lock, then
 * pushes the file name, date, image URL and flagged state into the views. It does work only when
 * either bit is set, and a null item becomes null text, a null image URL and a hidden flag icon.
 */
package app.binding;

import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.attachments.AttachmentUI;
import app.bindingadapters.TextBindingAdapter;
import app.bindingadapters.ViewBindingAdapters;

import com.branelor.core_ui.customviews.TimeAgo;
import com.branelor.sciotovalleyoh.R;
import com.google.android.material.button.MaterialButton;

public final class ItemFlagBindingImpl extends ItemFlagBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the options button is looked up by id; it lands in slot 4 of the five-slot array.
        sViewsWithIds.put(R.id.b_options, 4);
    }
    public long mDirtyFlags;

    public ItemFlagBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemFlagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 becomes container, slot 2 is the default icon and slot 1 is the flag
        // icon.
        super(bindingComponent, root, (MaterialButton) bindings[4], (ConstraintLayout) bindings[0], (ImageView) bindings[2], (ImageView) bindings[1], (TimeAgo) bindings[3]);
        // -1 is overwritten at once: invalidateAll below sets 4 and requests a rebind.
        this.mDirtyFlags = -1L;
        this.container.setTag((Object) null);
        this.receivedIcon.setTag((Object) null);
        this.imageView.setTag((Object) null);
        this.timestamp.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flag;
        boolean viewVisible;
        String imageUrl;
        String fileName;
        String createdAt;

        synchronized(this) {
            // Copying and then zeroing the flags under the lock means a setItem arriving during
            // this pass marks the binding dirty again instead of being lost.
            flag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        AttachmentUI item = this.mItem;

        // bit 0: item changed, bit 2: full rebind
        if ((flag & 5L) != 0L && item != null) {
            // Example: right after construction the flags are 4, and 4 & 5 is nonzero, so a set
            // item's four values are read here. Flags of 0 skip both blocks.
            fileName = item.getFileName();
            createdAt = item.getCreatedAt();
            imageUrl = item.getUrl();
            viewVisible = item.isFlagged();
        } else {
            // These defaults apply when no item is set or no relevant bit is set; in that case the
            // views below receive null text, a null URL and false visibility.
            viewVisible = false;
            fileName = null;
            createdAt = null;
            imageUrl = null;
        }

        if ((flag & 5L) != 0L) {
            // Content descriptions are guarded by API level 4, where View.setContentDescription
            // appeared. The file name labels the image and the date labels the timestamp.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.receivedIcon.setContentDescription(fileName);
                this.timestamp.setContentDescription(createdAt);
            }
            // receivedIcon loads the picture from the item's URL, while imageView only shows or
            // hides itself according to isFlagged.
            ViewBindingAdapters.loadImage(this.receivedIcon, imageUrl);
            ViewBindingAdapters.setVisible(this.imageView, viewVisible);
            TextBindingAdapter.setText(this.timestamp, createdAt);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 is bit 2, the full-rebind bit. It overwrites rather than ORs, so a pending bit 0
            // is dropped, but its work still runs because mask 5 includes bit 2.
            this.mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setItem(@Nullable AttachmentUI Item) {
        mItem = Item;
        synchronized (this) {
            // Sets bit 0 under the same lock that executeBindings uses to take the flags.
            mDirtyFlags |= 1L;
        }
        // notify the item property
        notifyPropertyChanged(BR.item);
        // requestRebind schedules executeBindings rather than running it now, so several setItem
        // calls can collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.item is accepted and other ids return false; a value of the wrong type fails the
        // cast with a ClassCastException.
        if (BR.item == variableId) {
            setItem((AttachmentUI) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
