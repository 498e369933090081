package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import app.attachments.AttachmentUI;
import app.textadapters.TextBindingAdapter;
import app.viewadapters.ViewBindingAdapters;

import com.branelor.core_ui.customviews.TimeAgo;
import com.branelor.sciotovalleyoh.R;
import com.google.android.material.button.MaterialButton;

/**
 * Bit 0 means the item changed and bit 2 means a full rebind; bit 1 is not used in this class.
 */
public final class ItemFlagBindingImpl extends ItemFlagBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the options button is unbound, at slot 4, so the slot count is 5.
        sViewsWithIds.put(R.id.b_options, 4);
    }
    public long mDirtyFlags;

    public ItemFlagBindingImpl(@NonNull View root, @Nullable f_2 bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.x(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemFlagBindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 becomes clMain, slot 2 is the default icon and slot 1 is the flag
        // icon.
        super(bindingComponent, root, (MaterialButton) bindings[4], (ConstraintLayout) bindings[0], (ImageView) bindings[2], (ImageView) bindings[1], (TimeAgo) bindings[3]);
        this.mDirtyFlags = -1L;
        this.clMain.setTag((Object) null);
        this.ivDefaultFlaggedIcon.setTag((Object) null);
        this.ivFlaggedIcon.setTag((Object) null);
        this.tvSubtitle.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        t();
    }

    @Override
    public final void i() {
        long flag;
        boolean viewVisible;
        String imageUrl;
        String fileName;
        String createdAt;

        synchronized(this) {
            flag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        AttachmentUI item = this.mItem;

        // bit 0: item changed, bit 2: full rebind
        if ((flag & 5L) != 0L && item != null) {
            fileName = item.fileName;
            createdAt = item.createdAt;
            imageUrl = item.url;
            viewVisible = item.isFlagged;
        } else {
            viewVisible = false;
            fileName = null;
            createdAt = null;
            imageUrl = null;
        }

        if ((flag & 5L) != 0L) {
            if (ViewDataBinding.I >= 4) {
                this.ivDefaultFlaggedIcon.setContentDescription(fileName);
                this.tvSubtitle.setContentDescription(createdAt);
            }
            // The image url goes to the default icon, and the flag icon only has its visibility
            // toggled.
            ViewBindingAdapters.loadImage(this.ivDefaultFlaggedIcon, imageUrl);
            ViewBindingAdapters.setVisible(this.ivFlaggedIcon, viewVisible);
            TextBindingAdapter.setText(this.tvSubtitle, createdAt);
        }

    }

    @Override
    public final boolean o() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void t() {
        synchronized (this) {
            // The value 4 is bit 2, the full-rebind bit that i() checks.
            this.mDirtyFlags = 4L;
        }

        J();
    }

    @Override
    public final boolean C(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void setItem(@Nullable AttachmentUI Item) {
        mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // notify the item property
        f(19);
        J();
    }
}
