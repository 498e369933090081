/*
 * Binds an attachment viewer screen to an AttachmentsViewModel. The toolbar title is the
 * attachment name, two buttons show or hide with the loading and refreshing LiveData, and a
 * WebView loads the selected attachment. Setters and LiveData change callbacks each OR one bit
 * into dirtyFlags: 0x1 selected attachment, 0x2 loading, 0x4 refreshing, 0x8 web client, 0x10 view
 * model, 0x20 click listeners. i() takes and clears those flags under the lock and updates only
 * the views tied to set bits. Clicks return through onCallbackClick with the id each
 * ClickListenerImpl was given.
 */
package app.webview

import android.net.Uri
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding

import app.attachments.AttachmentUI
import app.attachments4.AttachmentsViewModel

import com.branelor.sciotovalleyoh.R.id as ResourceIds
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton

import app.bindings.ViewBindingAdapters
import app.callbacks.ClickListenerImpl

/**
 * The bindings array holds the views by index: entries 1, 2, 4 and 5 go to the base class, while 0
 * and 3 are handled in init.
 */
class WebViewBinding private constructor(
    root: View,
    bindingComponent: androidx.databinding.f_2?,
    bindings: Array<Any?>
) :
    WebViewBindingBase(
        bindingComponent,
        root,
        bindings[4] as FloatingActionButton,
        bindings[5] as ProgressBar,
        bindings[1] as MaterialToolbar,
        bindings[2] as WebView
    ),
    ClickListenerImpl.Listener {

    /**
     * Passes 6 and sViewsWithIds, whose one entry maps the progress bar id to index 5, matching
     * the ProgressBar cast from bindings[5].
     */
    constructor(root: View, bindingComponent: androidx.databinding.f_2?) : this(
        root,
        bindingComponent,
        ViewDataBinding.x(bindingComponent, root, 6, null, sViewsWithIds)
    )

    // state
    private var dirtyFlags: Long = -1

    // views
    private val actionButton: FloatingActionButton

    // listeners
    private val actionClickListener: ClickListenerImpl
    private val toolbarClickListener: ClickListenerImpl

    /**
     * Clears the bound views' tags and stores this binding as the root's dataBinding tag. It ends
     * with t(), so the first update pass also attaches the click listeners.
     */
    init {
        (bindings[0] as ConstraintLayout).setTag(null)
        this.actionButton = bindings[3] as FloatingActionButton
        this.actionButton.setTag(null)
        this.secondaryButton.setTag(null)
        this.toolbar.setTag(null)
        this.webView.setTag(null)
        root.setTag(ResourceIds.dataBinding, this)
        // The ids 1 and 2 given here choose the view model action in onCallbackClick.
        this.actionClickListener = ClickListenerImpl(this, 1)
        this.toolbarClickListener = ClickListenerImpl(this, 2)
        t()
    }

    /**
     * Maps a change in one of the three observed LiveData slots to its dirty bit: slot 0 (selected
     * attachment) sets 0x1, slot 1 (loading) sets 0x2 and slot 2 (refreshing) sets 0x4. It returns
     * true only for fieldId 0 and false for any other field or slot.
     */
    override fun C(localFieldId: Int, fieldId: Int, sender: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                return onChangePrimaryButtonLiveData(fieldId)
            }
            2 -> {
                return onChangeSecondaryButtonLiveData(fieldId)
            }
        }
        return false
    }

    /**
     * 0x10 lies inside every mask in i() except the 0x20 listener test, so a new view model
     * re-reads all three LiveData, redraws title and buttons, and reloads the WebView.
     */
    override fun setViewModel(viewModel: AttachmentsViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x10L
        }
        f(47)
        J()
    }

    /**
     * 0x8 appears only in the 0x39 and 0x3f masks, so a new client re-reads the attachment and
     * reloads the WebView with it, but leaves the title and button visibility unchanged.
     */
    override fun setWebClient(webClient: WebViewClient?) {
        this.webClient = webClient
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x8L
        }
        f(48)
        J()
    }

    fun onChangeSecondaryButtonLiveData(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
                return true
            }
        }
        return false
    }

    fun onChangePrimaryButtonLiveData(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
                return true
            }
        }
        return false
    }

    /**
     * Reading and clearing the flags in one synchronized block keeps any change flagged during the
     * view updates for the next pass. Example: flags 0x2 pass only the 0x3f and 0x32 tests, so
     * only isLoading is read and only actionButton's visibility changes.
     */
    override fun i() {
        val dirtyFlags = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0L
            flags
        }
        val webViewClient = this.webClient
        val viewModel = this.viewModel
        // Set when the WebView must reload: 0x1, 0x8, 0x10 or 0x20.
        val selectedAttachmentFlags = dirtyFlags and 0x39L
        var viewModelIsRefreshingLiveDataValue: Boolean? = null
        var modelSelectedAttachmentAttachmentsLiveDataValue: AttachmentUI? = null
        var viewModelSelectedAttachmentContentDescription: String? = null
        var viewModelSelectedAttachmentName: String? = null
        var viewModelIsLoadingLiveDataValue: Boolean? = null

        if ((dirtyFlags and 0x3fL) != 0L) {
            if (selectedAttachmentFlags != 0L) {
                // read viewModel.selectedAttachment
                val modelSelectedAttachmentAttachmentsLiveData = viewModel?.selectedAttachment
                U(0, modelSelectedAttachmentAttachmentsLiveData)
                modelSelectedAttachmentAttachmentsLiveDataValue = modelSelectedAttachmentAttachmentsLiveData?.d()
                // Name and description are read only when a title bit is also set. With a null
                // attachment both stay null and null is passed to setTitle.
                if ((dirtyFlags and 0x31L) != 0L && modelSelectedAttachmentAttachmentsLiveDataValue != null) {
                    viewModelSelectedAttachmentContentDescription = modelSelectedAttachmentAttachmentsLiveDataValue.contentDescription
                    viewModelSelectedAttachmentName = modelSelectedAttachmentAttachmentsLiveDataValue.name
                }
            }
            if ((dirtyFlags and 0x32L) != 0L) {
                // read viewModel.isLoading
                val viewModelIsLoadingLiveData = viewModel?.isLoading
                U(1, viewModelIsLoadingLiveData)
                viewModelIsLoadingLiveDataValue = viewModelIsLoadingLiveData?.d()
            }
            if ((dirtyFlags and 0x34L) != 0L) {
                // read viewModel.isRefreshing
                val viewModelIsRefreshingLiveData = viewModel?.isRefreshing
                U(2, viewModelIsRefreshingLiveData)
                viewModelIsRefreshingLiveDataValue = viewModelIsRefreshingLiveData?.d()
            }
        }
        if ((dirtyFlags and 0x32L) != 0L) {
            ViewBindingAdapters.setVisible(this.actionButton, viewModelIsLoadingLiveDataValue)
        }
        if ((dirtyFlags and 0x20L) != 0L) {
            this.actionButton.setOnClickListener(this.actionClickListener)
            this.secondaryButton.setOnClickListener(this.toolbarClickListener)
        }
        if ((dirtyFlags and 0x34L) != 0L) {
            ViewBindingAdapters.setVisible(this.secondaryButton, viewModelIsRefreshingLiveDataValue)
        }
        if ((dirtyFlags and 0x31L) != 0L) {
            this.toolbar.setTitle(viewModelSelectedAttachmentName)
            if (ViewDataBinding.I >= 4) {
                this.webView.setContentDescription(viewModelSelectedAttachmentContentDescription)
            }
        }
        // With a null attachment the WebView keeps whatever it last loaded.
        if (selectedAttachmentFlags != 0L) {
            val webView = this.webView
            val attachment = modelSelectedAttachmentAttachmentsLiveDataValue
            if (attachment != null) {
                // Clients and settings are applied again on every reload, so a web client set
                // after the first load is picked up.
                webView.webChromeClient = WebChromeClient()
                webView.webViewClient = webViewClient
                webView.settings.javaScriptEnabled = true
                webView.settings.setSupportZoom(true)
                webView.settings.builtInZoomControls = true
                webView.settings.mediaPlaybackRequiresUserGesture = false
                val url = attachment.url
                // Types 0-4 open through the document viewer, type 5 is shown as an image.
                when (attachment.type.ordinal) {
                    0, 1, 2, 3, 4 -> {
                        // Uri.encode percent-escapes the attachment URL so it stays a single url
                        // query parameter.
                        webView.loadUrl("https://docs.google.com/viewerng/viewer?url=" + Uri.encode(url))
                    }
                    5 -> {
                        // HTML-escaping keeps quotes in the URL from ending the src attribute. A
                        // null url is concatenated as the text null.
                        val imageSource = url?.let { TextUtils.htmlEncode(it) }
                        webView.loadDataWithBaseURL(
                            null,
                            "<html><head><style>\nimg{\n  position: fixed;\n  max-width: 100%;\n  height: auto;\n}\n</style></head><body> <img src=\"" +
                                imageSource + "\" class=\"center\"></body></html>",
                            "text/html",
                            "utf-8",
                            null
                        )
                    }
                    else -> {
                        // Other types load the URL directly, or an empty string when url is null.
                        webView.loadUrl(url ?: "")
                    }
                }
            }
        }
    }

    /**
     * True right after construction, because t() leaves 0x20 set until the first i() pass clears
     * it.
     */
    override fun o(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * Replaces the starting -1 with exactly 0x20. Every mask tested in i() contains that bit, so
     * the next pass reads all the LiveData and attaches the click listeners.
     */
    override fun t() {
        synchronized(this) {
            // marks every binding as dirty
            this.dirtyFlags = 0x20L
        }
        J()
    }

    /**
     * sourceId 1 comes from actionButton and 2 from secondaryButton, as set up in init. With no
     * view model the click does nothing.
     */
    override fun onCallbackClick(sourceId: Int, callbackView: View) {
        val viewModel = this.viewModel
        when (sourceId) {
            1 -> viewModel?.onAttachmentAction()
            2 -> viewModel?.onToolbarAction()
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(ResourceIds.progressBar, 5)
        }
    }
}
