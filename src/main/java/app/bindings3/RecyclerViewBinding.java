package app.bindings3;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewBinding extends ViewDataBinding {

    /**
     * Zero observed fields are passed to the base constructor.
     */
    public static final int ZERO;

    public final RecyclerView recyclerView;

    static {
        ZERO = 0;
    }

    public RecyclerViewBinding(Object _bindingComponent, View _root, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }
}
