/*
 * Gives the image editor screen typed fields for its ten views. The public constructor has
 * mapBindings find them by the ids in sViewsWithIds, and the private constructor casts each array
 * slot into its field. invalidateAll only requests a rebind, executeBindings does nothing, and
 * hasPendingBindings, setVariable and onFieldChange all return false, so a rebind never touches a
 * view.
 */
package imageeditorbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.sciotovalleyoh.R;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Binding of activity_image_editor: the views the image editor reaches. It binds no expressions;
 * the activity observes its view model itself.
 */
public class ActivityImageEditorBinding extends ViewDataBinding {
    /**
     * Each id maps to the array index that the private constructor reads. Adding a view therefore
     * needs a new index here, a larger count in mapBindings and a matching cast.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.crop_image_view, 2);
        sViewsWithIds.put(R.id.loading_view, 3);
        sViewsWithIds.put(R.id.crop_actions, 4);
        sViewsWithIds.put(R.id.cancel_crop_button, 5);
        sViewsWithIds.put(R.id.confirm_crop_button, 6);
        sViewsWithIds.put(R.id.thumbnail_recycler, 7);
        sViewsWithIds.put(R.id.description, 8);
        sViewsWithIds.put(R.id.description_confirm_button, 9);
        sViewsWithIds.put(R.id.save_button, 10);
    }

    public final Toolbar toolbar;
    public final CropImageView cropImageView;
    public final ProgressBar loadingView;
    public final LinearLayout cropActions;
    public final Button cancelCropButton;
    public final Button confirmCropButton;
    public final RecyclerView thumbnailRecycler;
    public final EditText description;
    public final Button descriptionConfirmButton;
    public final Button saveButton;

    public ActivityImageEditorBinding(View root, DataBindingComponent bindingComponent) {
        // The count 11 covers the root at index 0 plus the ten mapped views at indexes 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ActivityImageEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view's type in the layout, or building the binding throws
        // ClassCastException.
        this.toolbar = (Toolbar) bindings[1];
        this.cropImageView = (CropImageView) bindings[2];
        this.loadingView = (ProgressBar) bindings[3];
        this.cropActions = (LinearLayout) bindings[4];
        this.cancelCropButton = (Button) bindings[5];
        this.confirmCropButton = (Button) bindings[6];
        this.thumbnailRecycler = (RecyclerView) bindings[7];
        this.description = (EditText) bindings[8];
        this.descriptionConfirmButton = (Button) bindings[9];
        this.saveButton = (Button) bindings[10];
        ((View) bindings[0]).setTag(null);
        // This runs after every field is assigned, so the binding stored on the root is fully set
        // up.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected.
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
