/*
 * Holds a toolbar and a web view as final fields that a concrete binding supplies once. The 0
 * passed to ViewDataBinding means no local fields are observed.
 */
package app.bindings;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Base binding for a layout with a toolbar and a web view.
 */
public abstract class WebToolbarBinding
        extends
        ViewDataBinding {

    public final MaterialToolbar toolbar;

    public final WebView webView;

    public WebToolbarBinding(Object dataBindingComponent, View view
            , MaterialToolbar toolbar
            , WebView webView) {
        super(dataBindingComponent, view, 0);

        this.toolbar = toolbar;
        this.webView = webView;
    }

}
