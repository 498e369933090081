/*
 * Base binding for layouts whose only exposed view is a RecyclerView, with no observable slots.
 * The static inflate builds the binding from the ward selector bottom sheet layout through
 * DataBindingUtil.
 */
package app.bindings3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewBinding extends ViewDataBinding {

    public static final int ZERO;

    public final RecyclerView recyclerView;

    static {
        ZERO = 0;
    }

    public RecyclerViewBinding(Object _bindingComponent, View _root, RecyclerView recyclerView) {
        // Zero observer slots, so subclasses never receive field changes.
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }

    /** Inflates ward_selector_bottom_sheet_dialog, the layout this binding's impl is made for. */
    public static RecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The return type is inferred from the method's signature, so the binding generated for
        // this layout must extend RecyclerViewBinding.
        return DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.ward_selector_bottom_sheet_dialog, root, attachToRoot);
    }
}
