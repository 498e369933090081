/*
 * Holds a title and a subtitle text view together with the two variables that feed them: a plain
 * title string and a BreadCrumb item model. The abstract setters are expected to store these
 * values and trigger a rebind, and the concrete binding reads them back during that rebind.
 */
package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.breadcrumb.BreadCrumb;

public abstract class TitledItemBaseBinding
        extends
        ViewDataBinding {

    public final TextView titleView;

    public final TextView subtitleView;

    @androidx.annotation.Nullable
    public String title;

    @androidx.annotation.Nullable
    public BreadCrumb itemModel;

    public TitledItemBaseBinding(Object dataBindingComponent, View view
            , TextView textView, TextView textView2) {
        super(dataBindingComponent, view, 0);
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    public static final int DEFAULT_ID = 0;

    public abstract void setItemModel(@androidx.annotation.Nullable BreadCrumb itemModel);

    public abstract void setTitle(@androidx.annotation.Nullable String str);
}
