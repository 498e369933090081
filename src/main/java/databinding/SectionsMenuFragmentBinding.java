package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.sections.SectionsViewModel;

/**
 * Binding of sections_menu_fragment: the list of the school's sections and the button that opens
 * the settings. bindings.SectionsMenuBinding is its implementation.
 */
public abstract class SectionsMenuFragmentBinding extends ViewDataBinding {
    public final FloatingActionButton actionButton;

    public final RecyclerView sectionsRecyclerView;

    public SectionsViewModel mViewModel;

    public SectionsMenuFragmentBinding(Object _bindingComponent, View _root, FloatingActionButton actionButton, RecyclerView sectionsRecyclerView) {
        // No observable slots: the view model is set only through the setter.
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.sectionsRecyclerView = sectionsRecyclerView;
    }

    public abstract void setViewModel(SectionsViewModel viewModel);

    public SectionsViewModel getViewModel() {
        return mViewModel;
    }
}
