/*
 * Abstract binding whose only mapped view is a RecyclerView; it declares no variables and observes
 * no fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    public final RecyclerView recyclerView;

    public ListBinding(Object obj, View view, RecyclerView recyclerView) {
        super(obj, view, 0);
        this.recyclerView = recyclerView;
    }
}
