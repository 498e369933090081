/*
 * Base binding for a page screen with tabs, a toolbar, a title text and a web view, plus the
 * PagesViewModel last set. The 4 passed to the base constructor reserves the four observed-field
 * slots the subclass fills with LiveData registrations.
 */
package app.webview2;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.core_ui.customviews.FontTabLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.media.pages.PagesViewModel;

public abstract class WebPageBindingBase extends ViewDataBinding {
  public final FontTabLayout tabLayout;

  public PagesViewModel mViewModel;

  public final MaterialToolbar toolbar;

  public final TextView titleText;

  public final WebView webView;

  public WebPageBindingBase(Object bindingComponent, View root,
      FontTabLayout tabLayout, MaterialToolbar toolbar, TextView titleText, WebView webView) {
    super(bindingComponent, root, 4);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.webView = webView;
  }

  public abstract void setViewModel(PagesViewModel viewModel);
}
