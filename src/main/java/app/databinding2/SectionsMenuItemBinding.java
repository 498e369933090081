package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.ui.sections.SectionsViewModel;
import school.model.SectionModel;

/**
 * Binding of sections_menu_item: one section of the sections menu with its icon and the badge of a
 * custom form, and the shared menu view model. IconItemBinding is its implementation.
 */
public abstract class SectionsMenuItemBinding extends ViewDataBinding {
    public final ImageView formBadge;

    public final ImageView sectionIcon;

    public SectionModel mItem;
    public SectionsViewModel mViewModel;

    public SectionsMenuItemBinding(Object _bindingComponent, View _root, ImageView formBadge, ImageView sectionIcon) {
        // No observable slots: the item and the view model are set only through the setters.
        super(_bindingComponent, _root, 0);
        this.formBadge = formBadge;
        this.sectionIcon = sectionIcon;
    }

    public abstract void setItem(SectionModel item);

    public SectionModel getItem() {
        return mItem;
    }

    public abstract void setViewModel(SectionsViewModel viewModel);

    public SectionsViewModel getViewModel() {
        return mViewModel;
    }
}
