/*
 * Binds an AnnouncementUI to the announcement item views: the author's avatar and name, the date
 * as subtitle, the attachment list's visibility and a second icon shown only for pending items.
 * setItem and invalidateAll record bits in dirtyFlags (1 for item, 4 for a full rebind) and call
 * requestRebind. executeBindings later takes and clears those bits under the lock and, if either
 * is set, recomputes every view value from item at once. The presenter is accepted but ignored.
 */
package app.attachments2;

import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.core_ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import app.attachments.AttachmentUI;
import app.bindingadapters.ViewBindingAdapters;
import app.bindingadapters.TextBindingAdapter;
import stream.StreamsViewModel;
import stream.ui.StreamItemUI;

import java.util.List;

public final class AttachmentItemBindingImpl extends AttachmentItemBinding
{
    /**
     * Maps the ids of views that carry no binding tag to their slots 6 to 8 in the bindings array,
     * so mapBindings can find them by id.
     */
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    public final ImageView iconImage;
    
    static {
        VIEW_IDS = new SparseIntArray();
        AttachmentItemBindingImpl.VIEW_IDS.put(com.branelor.sciotovalleyoh.R.id.chip4, 6);
        AttachmentItemBindingImpl.VIEW_IDS.put(com.branelor.sciotovalleyoh.R.id.b_options, 7);
        AttachmentItemBindingImpl.VIEW_IDS.put(com.branelor.sciotovalleyoh.R.id.tv_status, 8);
    }
    
    public AttachmentItemBindingImpl(final View view, final DataBindingComponent bindingComponent) {
        this(bindingComponent, view, mapBindings(bindingComponent, view));
    }
    
    private AttachmentItemBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Slots: 0 root card, 1 avatar, 2 name, 3 subtitle, 4 attachment list, 5 pending icon, 6
        // chip, 7 action button, 8 description.
        super(bindingComponent, view, (ExpandableAttachmentList)bindings[4], (MaterialButton)bindings[7], (ImageView)bindings[1], (TextView)bindings[2], (TextView)bindings[3], (ExpandableTextView)bindings[8]);
        // All bits stay dirty until invalidateAll() narrows them to the rebind bit, 4.
        this.dirtyFlags = -1L;
        final Chip chip = (Chip)bindings[6];
        // Clearing the tags drops the markers that mapBindings used to locate these views.
        this.attachmentList.setTag(null);
        this.iconView.setTag(null);
        ((MaterialCardView)bindings[0]).setTag(null);
        this.iconImage = (ImageView)bindings[5];
        this.iconImage.setTag(null);
        this.nameView.setTag(null);
        this.subtitleView.setTag(null);
        // Registers this binding on the root view so that looking up the binding from the view
        // returns this instance.
        view.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this);
        this.invalidateAll();
    }
    
    // Resolves the layout's views once, indexed by their binding position.
    private static Object[] mapBindings(final DataBindingComponent bindingComponent, final View view) {
        return ViewDataBinding.mapBindings(bindingComponent, view, 9, null, AttachmentItemBindingImpl.VIEW_IDS);
    }
    
    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a setItem arriving during
            // binding sets fresh bits and triggers another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final StreamItemUI.AnnouncementUI item = this.item;
        // Mask 5 covers bit 1 (item set) and bit 4 (invalidateAll). For example, flags 4 after
        // invalidateAll gives 4 & 5 = 4, so every value is recomputed.
        final long itemDirty = flags & 5L;
        String authorImageUrl = null;
        boolean hasAttachments = false;
        String subtitle;
        int iconVisibility;
        String authorName;
        if (itemDirty != 0L) {
            final StreamItemUI.AuthorUI author;
            final List<AttachmentUI> attachments;
            final boolean pinned;
            // A null item yields null texts, no pending icon and, through the null list, a visible
            // attachment list.
            if (item != null) {
                author = item.getAuthor();
                attachments = item.getAttachments();
                pinned = item.isPending();
                subtitle = item.getDate();
            } else {
                subtitle = null;
                author = null;
                attachments = null;
                pinned = false;
            }
            if (author != null) {
                authorImageUrl = author.getAvatar();
                authorName = author.getName();
            } else {
                authorName = null;
            }
            // A missing list counts as having attachments; only an empty one hides the list.
            final boolean attachmentsEmpty = attachments != null && attachments.isEmpty();
            if (itemDirty != 0L) {
                flags |= pinned ? 16L : 8L;
            }
            hasAttachments = !attachmentsEmpty;
            // Example: isPending true gives VISIBLE; false or a null item gives GONE.
            iconVisibility = pinned ? View.VISIBLE : View.GONE;
        } else {
            // These defaults never reach the views, because the block below tests the same mask
            // and is skipped too.
            authorName = null;
            subtitle = null;
            iconVisibility = View.VISIBLE;
        }
        if ((flags & 5L) != 0L) {
            ViewBindingAdapters.setVisible(this.attachmentList, hasAttachments);
            ViewBindingAdapters.loadImage(this.iconView, authorImageUrl, authorName, null, null, null);
            this.iconImage.setVisibility(iconVisibility);
            TextBindingAdapter.setText(this.nameView, authorName);
            TextBindingAdapter.setText(this.subtitleView, subtitle);
            // Guards setContentDescription to build SDK level 4 and above.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.iconView.setContentDescription(authorName);
                this.nameView.setContentDescription(authorName);
                this.subtitleView.setContentDescription(subtitle);
            }
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are replaced by 4, which still lies inside
            // the mask that executeBindings tests.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public final void setItem(final StreamItemUI.AnnouncementUI item) {
        this.item = item;
        synchronized (this) {
            // Bit 1 marks item as changed; requestRebind then schedules executeBindings to apply
            // it.
            this.dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(BR.item);
        this.requestRebind();
    }
    
    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Dispatches by BR id; any id other than item or presenter returns false, telling the
        // caller the variable is unknown.
        if (variableId == BR.item) {
            this.setItem((StreamItemUI.AnnouncementUI)variable);
        } else if (variableId == BR.presenter) {
            this.setPresenter((StreamsViewModel)variable);
        } else {
            return false;
        }
        return true;
    }
    
    @Override
    public final void setPresenter(final StreamsViewModel presenter) {
    }
}
