/*
 * Abstract binding for a document preview screen. It holds a toolbar, a progress bar, a wait
 * indicator, a video view, a web view and a content layout, along with three variables:
 * DocumentOptions, the preview view model and a WebViewClient. The setters are abstract, so a
 * concrete subclass decides how each value reaches the views. The getters simply return the
 * m-prefixed fields, which stay null until something assigns them.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import app.di.providers3.DocumentPreviewViewModel;

import com.branelor.core_ui.customviews.WaitProgress;
import com.branelor.materials.documents.ui.models.DocumentOptions;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class DocumentViewerBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final ProgressBar progressBar;
    public final MaterialToolbar toolbar;
    public final VideoView videoView;
    public final WaitProgress waitProgress;
    public final WebView webView;
    public DocumentOptions mDocumentOptions;
    public DocumentPreviewViewModel mViewModel;
    public WebViewClient mWebViewClient;

    /**
     * The positional order differs from the field order: progress bar, wait indicator, toolbar,
     * video view, web view, content layout.
     */
    public DocumentViewerBinding(Object obj, View view, ProgressBar progressBar2, WaitProgress waitProgress2, MaterialToolbar materialToolbar, VideoView videoView2, WebView webView2, LinearLayout linearLayout) {
        // Registers 1 observable local field for this layout, so one LiveData or observable value
        // can trigger rebinds in the subclass.
        super(obj, view, 1);
        this.progressBar = progressBar2;
        this.waitProgress = waitProgress2;
        this.toolbar = materialToolbar;
        this.videoView = videoView2;
        this.webView = webView2;
        this.contentLayout = linearLayout;
    }

    public abstract void setDocumentOptions(DocumentOptions documentOptions);

    public abstract void setViewModel(DocumentPreviewViewModel documentPreviewViewModel);

    public abstract void setWebViewClient(WebViewClient webViewClient);

    public DocumentOptions getDocumentOptions() {
        return mDocumentOptions;
    }

    public DocumentPreviewViewModel getViewModel() {
        return mViewModel;
    }

    public WebViewClient getWebViewClient() {
        return mWebViewClient;
    }
}
