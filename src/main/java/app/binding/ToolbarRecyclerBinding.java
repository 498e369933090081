/*
 * Abstract base pairing a RecyclerView with a MaterialToolbar; MembersBinding fills both from its
 * mapped views and registers zero local observable fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final MaterialToolbar toolbar;

    public ToolbarRecyclerBinding(Object obj, View view, RecyclerView recyclerView, MaterialToolbar toolbar) {

        super(obj, view, 0);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;

    }
}
