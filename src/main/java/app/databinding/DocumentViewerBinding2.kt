/*
 * Binds a document preview screen. A DocumentOptions value chooses what the WebView loads and sets
 * the toolbar title, a WebViewClient is installed into that WebView, and the view model's
 * stateLiveData drives the wait indicator. Each setter stores its value, ORs its bit into
 * dirtyFlags and requests a rebind. executeBindings uses the bits and recomputes only the groups
 * whose masks they hit. The constructor maps seven views, init schedules a full bind, and the
 * slot-0 observer follows the current view model.
 */
package app.databinding

import com.branelor.sciotovalleyoh.BR
import android.net.Uri
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.bindingadapters.ViewBindingAdapters
import app.common.Event
import app.di.providers3.DocumentPreviewViewModel
import com.branelor.materials.documents.ui.models.DocumentType
import com.branelor.core_ui.ViewState
import com.branelor.core_ui.customviews.WaitProgress
import com.branelor.materials.documents.ui.models.DocumentOptions
import com.branelor.sciotovalleyoh.R
import com.google.android.material.appbar.MaterialToolbar

class DocumentViewerBinding2 private constructor(
    bindingComponent: androidx.databinding.DataBindingComponent?,
    rootView: View,
    views: Array<out Any?>
) :
    DocumentViewerBinding(
        bindingComponent,
        rootView,
        views[5] as ProgressBar,
        views[3] as WaitProgress,
        views[1] as MaterialToolbar,
        views[4] as VideoView,
        views[2] as WebView,
        views[6] as LinearLayout
    ) {
    // bit 0: state LiveData, bit 1: web client, bit 2: options, bit 3: view model, bit 4: full rebind
    var dirtyFlags = -1L

    /**
     * mapBindings fills a 7-slot array. The video view, progress bar and error layout have no
     * bindings and are placed through viewIndexMap.
     */
    constructor(rootView: View, bindingComponent: androidx.databinding.DataBindingComponent?) : this(
        bindingComponent,
        rootView,
        ViewDataBinding.mapBindings(bindingComponent, rootView, 7, null, viewIndexMap)
    )

    init {
        (views[0] as ConstraintLayout).tag = null
        waitProgress.tag = null
        toolbar.tag = null
        webView.tag = null
        rootView.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Only the state LiveData in slot 0 is observed. A change with fieldId 0 sets bit 0 so the
     * wait indicator is rebound.
     */
    override fun onFieldChange(localFieldId: Int, newValue: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 1L }
            return true
        }
        return false
    }

    override fun setDocumentOptions(options: DocumentOptions?) {
        mDocumentOptions = options
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(BR.options)
        requestRebind()
    }

    override fun setViewModel(viewModel: DocumentPreviewViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8L
        }
        notifyPropertyChanged(BR.viewModel)
        requestRebind()
    }

    override fun setWebViewClient(webViewClient: WebViewClient?) {
        mWebViewClient = webViewClient
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(BR.webViewClient)
        requestRebind()
    }

    override fun executeBindings() {
        val l = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val webViewClient = webViewClient
        val options = mDocumentOptions
        val viewModel = viewModel
        // 0x16 covers the web-client, options and full-rebind bits, and any of them reloads the
        // WebView.
        val optionsDirty = 0x16L and l
        var optionsUrl: String? = null
        var optionsMimeType: String? = null
        var optionsName: String? = null
        // With null options the url stays null, so the WebView keeps its content and the toolbar
        // title becomes null.
        if (optionsDirty != 0L && options != null) {
            optionsUrl = options.url
            optionsMimeType = options.mimeType
            optionsName = options.name
        }

        // 0x19 covers the state LiveData, view-model and full-rebind bits, which are the inputs of
        // the loading indicator.
        val l1 = 0x19L and l
        var viewModelStateLiveDataIsLoading = false
        if (l1 != 0L) {
            val viewModelStateLiveData: LiveData<*>? = viewModel?.stateLiveData
            // Registering on every pass moves the slot-0 observer to the current view model's
            // LiveData. A missing view model, value, Event content or ViewState gives isLoading
            // false, which hides the indicator.
            updateLiveDataRegistration(0, viewModelStateLiveData)
            val stateValue: Event<*>? = viewModelStateLiveData?.value as Event<*>?
            val viewModelStateLiveDataDContent: ViewState? = stateValue?.content as ViewState?
            viewModelStateLiveDataIsLoading = viewModelStateLiveDataDContent?.isLoading ?: false
        }

        if (l1 != 0L) {
            ViewBindingAdapters.setVisible(waitProgress, viewModelStateLiveDataIsLoading)
        }
        // The title depends only on options, so mask 0x14 (options or full rebind) leaves out the
        // web-client bit.
        if ((l and 0x14L) != 0L) {
            toolbar.title = optionsName
        }
        if (optionsDirty != 0L) {
            // A client must be set before any pass with these bits runs, or this throws
            // NullPointerException. That includes the first full rebind scheduled by init, and it
            // applies even when the url is null.
            val client = webViewClient!!
            if (optionsUrl != null) {
                // The chrome client and settings are reapplied on every load: JavaScript, zoom
                // with built-in controls, DOM storage, media playback without a user gesture, and
                // plugins on.
                webView.webChromeClient = WebChromeClient()
                webView.webViewClient = client
                webView.settings.javaScriptEnabled = true
                webView.settings.setSupportZoom(true)
                webView.settings.builtInZoomControls = true
                webView.settings.domStorageEnabled = true
                webView.settings.mediaPlaybackRequiresUserGesture = false
                webView.settings.setPluginState(WebSettings.PluginState.ON)
                // The HTML-encoded url is used only inside the generated markup. Direct loads and
                // the viewer url use the raw url.
                val safeUrl = TextUtils.htmlEncode(optionsUrl)
                // dispatch on the DocumentType ordinal resolved from the mime type
                when (DocumentType.fromMimeType(optionsMimeType).ordinal) {
                    0, 10 -> webView.loadUrl(optionsUrl)
                    6 -> webView.loadDataWithBaseURL(null, "<html><head><style>\n" +
                            "img{\n" +
                            "  position: fixed;\n" +
                            "  max-width: 100%;\n" +
                            "  height: auto;\n" +
                            "}\n" +
                            "</style></head><body> " +
                            "<img src=\"" + safeUrl + "\" class=\"center\">" +
                            "</body></html>", "text/html", "utf-8", null)
                    7 -> {
                        // Example: "audio/mpeg" gives "mpeg", so the source type is audio/mpeg
                        // again. A mime type without "audio/" is kept whole by substringAfter.
                        val audioType = TextUtils.htmlEncode(optionsMimeType?.substringAfter("audio/").toString())
                        webView.loadDataWithBaseURL(
                            null,
                            """<html><head><style>
video{
  position: fixed;
  max-width: 100%;
  height: auto;
}
</style></head><body> <audio controls preload="none">
  <source src="$safeUrl" type="audio/$audioType">
</audio></body></html>""",
                            "text/html",
                            "utf-8",
                            null
                        )
                    }
                    // The video id is the encoded document name, and the type is the part after
                    // "video/". For example, "video/mp4" gives mp4, so the type is video/mp4.
                    8 -> webView.loadDataWithBaseURL(null,
                        (
                                "<html><head><style>\n" +
                                        "video{\n" +
                                        "  position: fixed;\n" +
                                        "  max-width: 100%;\n" +
                                        "  height: auto;\n" +
                                        "}\n" +
                                        "</style></head><body> " +
                                        "<video id=\"" + TextUtils.htmlEncode(optionsName.toString()) + "\" preload=\"meta\" controls=\"\" playsinline=\"\"><source type=\"video/" +
                                        TextUtils.htmlEncode(optionsMimeType?.substringAfter("video/").toString()) +
                                        "\" src=\"" + safeUrl + "\"></video></body></html>"), "text/html", "utf-8", null)
                    else -> webView.loadUrl("https://docs.google.com/viewerng/viewer?url=${Uri.encode(optionsUrl)}&embedded=true")
                }
            }
        }
    }

    companion object {
        @JvmField
        val viewIndexMap = SparseIntArray()

        init {
            // Views without bindings get slots 4 to 6. The companion init fills the map when the
            // class loads, before any constructor reads it.
            viewIndexMap.put(R.id.videoView, 4)
            viewIndexMap.put(R.id.progressBar, 5)
            viewIndexMap.put(R.id.webview_error, 6)
        }
    }

    /**
     * Routes BR.options, BR.viewModel and BR.webViewClient to their setters and returns false for
     * any other id.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            BR.options -> setDocumentOptions(variable as DocumentOptions?)
            BR.viewModel -> setViewModel(variable as DocumentPreviewViewModel?)
            BR.webViewClient -> setWebViewClient(variable as WebViewClient?)
            else -> variableSet = false
        }
        return variableSet
    }
}
