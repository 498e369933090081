/*
 * Base of a section menu entry's binding, for class_section_menu_item. setVariable sorts an
 * incoming value by its type into the entry or the view model. inflate builds the row through
 * DataBindingUtil, so the concrete class comes from the registered mapper.
 */
package app.badges.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.classmenu.PririLorUI;
import com.branelor.core_ui.customviews.BadgeView;
import com.branelor.sciotovalleyoh.R;
import pririlor.PririLorViewModel;

/**
 * Base of one class-section menu entry (class_section_menu_item): icon, badge and name, bound from
 * a PririLorUI; BadgeItemBinding does the binding and forwards the click to the view model.
 */
public abstract class PririLorItemBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final BadgeView badgeView;
    public final TextView textView;

    /**
     * Null until the subclass's setters store them; the getters return them unchanged.
     */
    protected PririLorUI item;
    protected PririLorViewModel viewModel;

    public PririLorItemBinding(Object bindingComponent, View root, ImageView imageView, BadgeView badgeView,
            TextView textView) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.badgeView = badgeView;
        this.textView = textView;
    }

    public abstract void setItem(PririLorUI item);

    public PririLorUI getItem() {
        return item;
    }

    public abstract void setViewModel(PririLorViewModel viewModel);

    public PririLorViewModel getViewModel() {
        return viewModel;
    }

    /** The layout's variables: the entry and the menu's view model. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variable id is ignored and only the value's type is checked. A PririLorUI goes to
        // setItem and a PririLorViewModel goes to setViewModel, whatever id the caller passes.
        if (variable instanceof PririLorUI) {
            setItem((PririLorUI) variable);
            return true;
        }
        if (variable instanceof PririLorViewModel) {
            setViewModel((PririLorViewModel) variable);
            return true;
        }
        // Reached for null and for any other type, since instanceof is false for null. In that
        // case nothing is set.
        return false;
    }

    /**
     * Passing attachToRoot true adds the row to root immediately. A RecyclerView adapter passes
     * false and lets the list attach it.
     */
    public static PririLorItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.class_section_menu_item, root, attachToRoot);
    }
}
