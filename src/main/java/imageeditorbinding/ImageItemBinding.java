/*
 * Holds one thumbnail's image edit and the editor view model; either setter marks the binding
 * dirty and requests a rebind. executeBindings clears the flag, shows the marker view only when
 * the edit's selected field is true, and installs a new root click listener that hands the
 * captured edit to selectImage. The image view is only exposed as a field, and nothing in this
 * file puts a picture into it.
 */
package imageeditorbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.imageeditor.ImageEdit;
import app.imageeditor.ImageEditorViewModel;

import com.branelor.sciotovalleyoh.R;

/**
 * Binding of image_item, one thumbnail of the image editor: a tap selects the image in the view
 * model, and the selected image shows a marker.
 */
public class ImageItemBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.selected_view, 2);
    }

    public final ImageView imageView;
    public final View selectedView;
    private ImageEdit mImageEdit;
    private ImageEditorViewModel mViewModel;
    /**
     * Starts true, and the constructor's invalidateAll sets it again, so the first pass sets the
     * marker and the listener.
     */
    private boolean mDirty = true;

    public ImageItemBinding(View root, DataBindingComponent bindingComponent) {
        // The count 3 covers the root at index 0, the image view at 1 and the marker at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imageView = (ImageView) bindings[1];
        this.selectedView = (View) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand only when attachToParent is true, so
        // parent must then be non-null.
        View view = inflater.inflate(R.layout.image_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ImageItemBinding(view, null);
    }

    public void setImageEdit(ImageEdit imageEdit) {
        mImageEdit = imageEdit;
        invalidateAll();
    }

    public void setViewModel(ImageEditorViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
        final ImageEdit imageEdit = mImageEdit;
        final ImageEditorViewModel viewModel = mViewModel;
        // A null edit and an unselected edit both give GONE, so the marker takes no space instead
        // of leaving a gap.
        selectedView.setVisibility(imageEdit != null && imageEdit.selected ? View.VISIBLE : View.GONE);
        // The listener keeps the edit and view model from this pass, so a later setter needs
        // another rebind to change them. With a null view model taps do nothing, and a null edit
        // is passed to selectImage as is.
        getRoot().setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.selectImage(imageEdit);
            }
        });
    }
}
