/*
 * Holds the toolbar and attachment list views of one inflated layout so callers can reach them by
 * field, with no bound variables.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class AttachmentsToolbarBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvAttachments;

    @NonNull
    public final MaterialToolbar toolbar;

    public AttachmentsToolbarBinding(Object _bindingComponent, View _root, RecyclerView rvAttachments, MaterialToolbar toolbar) {
        // Zero observed fields means this binding never receives field-change callbacks.
        super(_bindingComponent, _root, 0);
        this.rvAttachments = rvAttachments;
        this.toolbar = toolbar;
    }
}
