/*
 * Abstract binding for the terms-of-use screen: two buttons, a web view for the terms, a progress
 * bar found by id and a TermsOfUseViewModel. Two observable local fields are reserved;
 * TermsOfUseBindingImpl uses them for the view model's isChecked and isLoading values.
 */
package app.databinding.forms;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import app.di.network.TermsOfUseViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class TermsOfUseBinding extends ViewDataBinding {
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final WebView termsWebView;
    /** Shown while the terms load (no binding expression; looked up by id). */
    public final ProgressBar progressbar;
    public TermsOfUseViewModel mViewModel;

    /**
     * Positional order is first button, second button, web view; the shown subclass passes slots
     * 1, 3 and 4.
     */
    public TermsOfUseBinding(Object obj, View view, MaterialButton materialButton, MaterialButton materialButton2, WebView webView) {
        super(obj, view, 2);
        this.firstButton = materialButton;
        this.secondButton = materialButton2;
        this.termsWebView = webView;
        // Null when the layout has no R.id.progressbar.
        this.progressbar = view.findViewById(com.branelor.sciotovalleyoh.R.id.progressbar);
    }

    public abstract void setViewModel(TermsOfUseViewModel termsOfUseViewModel);
}
