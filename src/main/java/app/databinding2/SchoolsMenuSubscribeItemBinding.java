/*
 * Inflates schools_menu_subscribe_item and exposes its checkbox with the item and view model held
 * in mItem and mViewModel. Storing those is left to the subclass's setters, while the getters only
 * read the fields.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import school.model.SchoolsModel;
import app.schools.SchoolsMenuViewModel;

/**
 * Binding of schools_menu_subscribe_item: one school as a checkbox, with the shared menu view
 * model. SchoolCheckBoxBinding is its implementation.
 */
public abstract class SchoolsMenuSubscribeItemBinding extends ViewDataBinding {
    public final MaterialCheckBox checkBox;

    /**
     * Both are null until a subclass stores them; getItem and getViewModel return them as they
     * are.
     */
    public SchoolsModel mItem;
    public SchoolsMenuViewModel mViewModel;

    public SchoolsMenuSubscribeItemBinding(Object _bindingComponent, View _root, MaterialCheckBox checkBox) {
        // No observable slots: the item and the view model are set only through the setters.
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
    }

    public abstract void setItem(SchoolsModel item);

    public SchoolsModel getItem() {
        return mItem;
    }

    public abstract void setViewModel(SchoolsMenuViewModel viewModel);

    public SchoolsMenuViewModel getViewModel() {
        return mViewModel;
    }

    public static SchoolsMenuSubscribeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, which is null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SchoolsMenuSubscribeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns the binding made for it, typed here as
        // this class; attachToRoot has LayoutInflater's meaning.
        return ViewDataBinding.<SchoolsMenuSubscribeItemBinding>inflateInternal(inflater, R.layout.schools_menu_subscribe_item, root, attachToRoot, component);
    }
}
