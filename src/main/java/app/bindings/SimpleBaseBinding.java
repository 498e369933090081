package app.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for bindings that expose no views or variables.
 */
public abstract class SimpleBaseBinding extends ViewDataBinding {

    /**
     * Passes 0 as the local field count because these layouts observe nothing.
     */
    public SimpleBaseBinding(Object dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0);
    }

    /**
     * The variant argument is ignored; both constructors behave the same.
     */
    public SimpleBaseBinding(Object dataBindingComponent, View view, int variant) {
        super(dataBindingComponent, view, 0);
    }
}
