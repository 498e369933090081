/*
 * Wraps an inflated gallery item so its zoomable image can be reached as a typed field. The public
 * constructor has mapBindings collect two views from the root: index 0 is the root itself and
 * index 1 is the view whose id sViewsWithIds maps to 1. The private constructor casts both into
 * fields. Every binding hook is a no-op or returns false, so no rebind ever changes what is on
 * screen.
 */
package gallerybinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;
import com.jsibbold.zoomage.ZoomageView;

/**
 * Binding of layout gallery_item (one zoomable image of the gallery pager); the layout has no
 * variables, so there is nothing to execute and no observable slot.
 */
public class GalleryItemBinding2 extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 1 is read back as bindings[1] in the private constructor, so the count 2 passed to
        // mapBindings must stay above it.
        sViewsWithIds.put(R.id.image, 1);
    }

    @NonNull
    public final ZoomageView image;

    @NonNull
    private final View mboundView0;

    public GalleryItemBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private GalleryItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.image = (ZoomageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only schedules a rebind; executeBindings is empty and hasPendingBindings stays false, so
        // nothing is redrawn.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
