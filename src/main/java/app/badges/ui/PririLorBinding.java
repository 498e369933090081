/*
 * Base of the section menu's binding: it keeps the back arrow and the list views, and holds the
 * view model set by the subclass.
 */
package app.badges.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pririlor.PririLorViewModel;

/**
 * Base of the class section menu's binding (class_section_menu_fragment): the back arrow and the
 * list of sections.
 */
public abstract class PririLorBinding extends ViewDataBinding {
    public final ImageView pririLorBackIV;
    public final RecyclerView pririLorRV;

    protected PririLorViewModel mViewModel;

    public PririLorBinding(Object bindingComponent, View root, ImageView pririLorBackIV, RecyclerView pririLorRV) {
        // No local field observers are reserved, because nothing in this layout is observed.
        super(bindingComponent, root, 0);
        this.pririLorBackIV = pririLorBackIV;
        this.pririLorRV = pririLorRV;
    }

    public abstract void setViewModel(PririLorViewModel viewModel);

    public PririLorViewModel getViewModel() {
        return mViewModel;
    }
}
