/*
 * Holds the gallery screen's views. mapBindings fills four slots: the root at 0, and the pager,
 * counter and close button at the numbers in sViewsWithIds. The constructor casts these slots in
 * that order, so changing an id's number means changing the matching cast. The root's tag is
 * cleared and the binding is attached to the root.
 */
package gallerybinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.branelor.sciotovalleyoh.R;

/**
 * Binding of layout gallery_activity: the image pager, the "n of m" counter and the close button.
 * The layout has no variables, so there is nothing to execute and no observable slot.
 */
public class GalleryActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.counterText, 2);
        sViewsWithIds.put(R.id.closeButton, 3);
    }

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    private final View mboundView0;

    public GalleryActivityBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The count of 4 is the root plus the three ids in sViewsWithIds. There are no included
        // layouts, so sIncludes stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GalleryActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.viewPager = (ViewPager2) bindings[1];
        this.counterText = (TextView) bindings[2];
        this.closeButton = (ImageView) bindings[3];
        // setRootTag stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reporting false tells callers that no bindings are waiting, since executeBindings has
        // nothing to write.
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
