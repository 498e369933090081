/*
 * Abstract data-binding base for an item whose only view is a root ConstraintLayout and whose only
 * variable is a HomeViewModel; EventsHeaderBinding builds on it to make the whole item clickable.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.feed2.HomeViewModel;

public abstract class BaseItemBinding extends ViewDataBinding {

    public static final int ZERO;

    public HomeViewModel viewModel;

    public final ConstraintLayout container;

    static {
        ZERO = 0;
    }

    public BaseItemBinding(Object component, View view, ConstraintLayout container) {
        // No observable local fields are tracked.
        super(component, view, 0);
        this.container = container;
    }

    public abstract void setViewModel(HomeViewModel viewModel);
}
