/*
 * Holds a slot position and the editor view model; either setter marks the binding dirty and
 * requests a rebind. executeBindings clears the flag, copies both values into locals and installs
 * a new click listener on the root. That listener writes the captured position into the view
 * model's position holder. setVariable and onFieldChange reject everything, so the setters are the
 * only way in.
 */
package imageeditorbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.imageeditor.ImageEditorViewModel;

import com.branelor.sciotovalleyoh.R;

/**
 * Binding of empty_position_item, the "add image" slot after the thumbnails: a tap publishes the
 * slot's position through the view model, which asks for a new photo.
 */
public class EmptyPositionItemBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.add_image_text, 1);
    }

    public final TextView addImageText;
    private int mPosition;
    private ImageEditorViewModel mViewModel;
    /**
     * Starts true, and the constructor's invalidateAll sets it again, so the first pass installs
     * the listener.
     */
    private boolean mDirty = true;

    public EmptyPositionItemBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private EmptyPositionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.addImageText = (TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static EmptyPositionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand only when attachToParent is true, so
        // parent must then be non-null. Otherwise parent only supplies layout params.
        View view = inflater.inflate(R.layout.empty_position_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new EmptyPositionItemBinding(view, null);
    }

    public void setPosition(int position) {
        mPosition = position;
        // Each setter triggers its own invalidate, so setting both in turn marks the binding dirty
        // twice.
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
        final int position = mPosition;
        final ImageEditorViewModel viewModel = mViewModel;
        // The listener keeps the values from this pass. A later setter takes effect only after the
        // next executeBindings replaces the listener, and with a null view model taps do nothing.
        getRoot().setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.getPosition().setValue(position);
            }
        });
    }
}
