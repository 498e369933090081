package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import school.model.SchoolsModel;
import app.schools.SchoolsMenuViewModel;

/**
 * Declares the abstract binding for one text row. It holds a SchoolsModel item and a
 * SchoolsMenuViewModel and passes 1 observable field to ViewDataBinding. A subclass implements
 * both setters, and the getters return the stored fields.
 */
public abstract class TextItemBinding extends ViewDataBinding {
    public final TextView textView;

    public SchoolsModel mItem;
    public SchoolsMenuViewModel mViewModel;

    public TextItemBinding(
            Object _bindingComponent,
            View _root,
            TextView textView)
    {
        super(_bindingComponent, _root, 1);
        this.textView = textView;
    }

    public abstract void setItem(SchoolsModel item);
    public abstract void setViewModel(SchoolsMenuViewModel viewModel);

    public SchoolsModel getItem() {
        return mItem;
    }

    public SchoolsMenuViewModel getViewModel() {
        return mViewModel;
    }
}
