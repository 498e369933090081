/*
 * Binds a title string to one text view and an item model's title to another. setTitle sets bit 1,
 * setItemModel sets bit 2 and invalidateAll sets bit 4; each then requests a rebind.
 * executeBindings takes and clears the bits under the lock and updates only the text view whose
 * source changed. setVariable routes the generic variable ids to these two setters.
 */
package app.bindings;

import com.branelor.sciotovalleyoh.BR;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.breadcrumb.BreadCrumb;
import app.bindingadapters.TextBindingAdapter;

public final class TitledItemBinding extends TitledItemBaseBinding {
    public long pendingFlags = -1L;

    public TitledItemBinding(View view, DataBindingComponent dataBindingComponent) {
        // No id table is passed, so slots 0 to 2 (the ConstraintLayout root, the title and the
        // subtitle) are all found by their binding tags.
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, null));
    }

    private TitledItemBinding(View view, DataBindingComponent dataBindingComponent, Object[] dataBindingArgs) {
        super(dataBindingComponent, view, (TextView) dataBindingArgs[1]
                , (TextView) dataBindingArgs[2]);

        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        ConstraintLayout base = (ConstraintLayout) dataBindingArgs[0];
        base.setTag(null);
        view.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this);
        invalidateAll();

    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int variableId) {
        return false;
    }

    @Override
    public final void setItemModel(BreadCrumb itemModel) {
        this.itemModel = itemModel;
        synchronized (this) {
            // The bit is set under the lock so a concurrent rebind either sees it or clears it
            // before this write.
            pendingFlags |= 2;
        }
        notifyPropertyChanged(BR.itemModel);
        requestRebind();
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            pendingFlags |= 1;
        }
        notifyPropertyChanged(BR.title);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long pendingFlagSet;
        String itemModelTitle;
        String title;
        BreadCrumb itemModel;
        synchronized (this) {
            pendingFlagSet = pendingFlags;
            pendingFlags = 0;
        }
        title = this.title;
        itemModel = this.itemModel;

        // 6 is 4|2. Example: after only setTitle the flags are 1, so itemModelTitle stays null but
        // is not applied. After setItemModel(null) the flags are 2, so the subtitle is set to
        // null.
        if (((pendingFlagSet & 6L) != 0) && itemModel != null) {
            itemModelTitle = itemModel.getTitle();
        } else {
            itemModelTitle = null;
        }

        // EXECUTE titleView
        if ((pendingFlagSet & 5L) != 0) {
            TextBindingAdapter.setText(titleView, title);
        }
        // EXECUTE subtitleView
        if ((pendingFlagSet & 6L) != 0) {
            TextBindingAdapter.setText(subtitleView, itemModelTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is included in both masks, so a full invalidate refreshes both views.
            pendingFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell that the variable is not part of this
        // layout.
        if (BR.itemModel == variableId) {
            setItemModel((BreadCrumb) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
