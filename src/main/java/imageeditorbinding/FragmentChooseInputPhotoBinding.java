/*
 * Gives the photo source sheet typed access to its camera and gallery buttons, which mapBindings
 * finds through the ids in sViewsWithIds at indexes 1 and 2. invalidateAll only schedules a
 * rebind, and every other hook returns false or does nothing, so no view is ever written by the
 * binding.
 */
package imageeditorbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

/**
 * Binding of fragment_choose_input_photo: the camera and gallery buttons of the photo source sheet.
 */
public class FragmentChooseInputPhotoBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.camera_button, 1);
        sViewsWithIds.put(R.id.gallery_button, 2);
    }

    public final Button cameraButton;
    public final Button galleryButton;

    public FragmentChooseInputPhotoBinding(View root, DataBindingComponent bindingComponent) {
        // The count 3 covers the root at index 0 and the two buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentChooseInputPhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cameraButton = (Button) bindings[1];
        this.galleryButton = (Button) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Inflates the layout with no parent. */
    public static FragmentChooseInputPhotoBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout_* attributes on the layout's root are not applied, so the
        // caller's container decides the size.
        return new FragmentChooseInputPhotoBinding(inflater.inflate(R.layout.fragment_choose_input_photo, null, false), null);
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
        // No variables are declared, so every id is rejected.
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
