/*
 * Exposes two title-style text views and a divider as final fields set once by a concrete
 * binding's constructor. The 0 passed to ViewDataBinding means no local fields are observed, and
 * no variables are declared here.
 */
package app.bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout with two text views and a divider.
 */
public abstract class TextPairBaseBinding extends ViewDataBinding {

    public final AppCompatTextView titleView;

    public final View divider;

    public final AppCompatTextView subtitleView;

    public TextPairBaseBinding(Object dataBindingComponent
            , View view
            , AppCompatTextView titleView
            , AppCompatTextView subtitleView
            , View divider) {
        super(dataBindingComponent, view, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
    }

    public static final int DEFAULT_ID = 0;
}
