/*
 * Declares the abstract binding for a layout with one button above a list. It passes 0 observable
 * fields to ViewDataBinding and has no variable, so it holds views only, and DEFAULT_VALUE is set
 * to 0 in a static block.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonListBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final MaterialButton button;

    public final RecyclerView recyclerView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ButtonListBinding(
            Object _bindingComponent,
            View _root,
            MaterialButton button,
            RecyclerView recyclerView)
    {
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.recyclerView = recyclerView;
    }
}
