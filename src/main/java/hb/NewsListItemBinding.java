/*
 * Shows a news item's title and text in two text views and exposes the avatar and cover image
 * views as fields. setItem, reached directly or through setVariable with BR.item, stores the item,
 * ORs in 0x1 and requests a rebind. executeBindings takes and clears the flags under the lock,
 * reads both strings from the item, and writes them whenever either bit is set.
 */
package hb;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.media.news.ui.model.NewsUI;
import com.branelor.sciotovalleyoh.BR;
import com.branelor.sciotovalleyoh.R;

/**
 * Binding of layout news_list_item (one article of the news list and of the combined feed):
 * variable item (a NewsUI) whose title and text fill titleView and contentView; the avatar and
 * the cover image are loaded by NewsViewHolder. Dirty bits: 0x1 item, 0x2 full invalidate.
 */
public class NewsListItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.contentView, 2);
        sViewsWithIds.put(R.id.avatarView, 3);
        sViewsWithIds.put(R.id.coverImageView, 4);
    }

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final ImageView coverImageView;

    @Nullable
    private NewsUI mItem;

    /**
     * All bits start set, and the constructor's invalidateAll narrows them to 0x2, so the first
     * bind always runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NewsListItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The count 5 covers the root at index 0 and the four mapped views at indexes 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NewsListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.titleView = (TextView) bindings[1];
        this.contentView = (TextView) bindings[2];
        this.avatarView = (ImageView) bindings[3];
        this.coverImageView = (ImageView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false and leaves the binding unchanged. A non-NewsUI value for item
        // fails the cast.
        if (BR.item == variableId) {
            setItem((NewsUI) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable NewsUI item) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        requestRebind();
    }

    @Nullable
    public NewsUI getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsUI item = mItem;
        String title = null;
        String content = null;
        // The strings are read only when a bit is set and there is an item; otherwise they stay
        // null.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            title = item.getTitle();
            content = item.getContent_text();
        }
        // This check is separate from the item test above so that a null item still writes. For
        // example, setItem(null) sets 0x1, and both text views are set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(titleView, title);
            TextViewBindingAdapter.setText(contentView, content);
        }
    }
}
