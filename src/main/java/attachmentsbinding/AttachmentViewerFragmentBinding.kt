/*
 * Binds the attachment viewer to its view model through three observed LiveData slots: 0 is
 * selectedAttachment, 1 is isLoading and 2 is isRefreshing. Setters and onFieldChange record
 * changes as dirty bits. executeBindings takes the bits, clears them under the lock and runs each
 * step whose mask they hit, so a change redoes only its own views. The init block sets the
 * navigation clicks and starts a full rebind.
 */
package attachmentsbinding

import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.attachments4.AttachmentsViewModel
import com.branelor.sciotovalleyoh.BR
import com.branelor.sciotovalleyoh.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * Binds attachment_viewer_fragment: the toolbar shows the selected attachment's file name and the
 * web view loads its url (observed through the view model's selectedAttachment); the progress bar
 * shows while a new url loads, and the web view client (set by the screen) hides it.
 */
class AttachmentViewerFragmentBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : ViewDataBinding(component, view, 3) {
    val toolbar: MaterialToolbar = os[1] as MaterialToolbar
    val progress: ProgressBar = os[2] as ProgressBar
    val webView: WebView = os[3] as WebView
    /** Previous and next attachment: shown while the view model's isLoading / isRefreshing is set. */
    val previousButton: View = os[4] as View
    val nextButton: View = os[5] as View

    /** Bit 1: selectedAttachment changed, 2: viewModel, 4: webViewClient, 8: full rebind, 0x10/0x20: isLoading/isRefreshing changed. */
    private var dirtyFlags = -1L

    var viewModel: AttachmentsViewModel? = null
        set(value) {
            field = value
            synchronized(this) { dirtyFlags = dirtyFlags or 2L }
            notifyPropertyChanged(BR.viewModel)
            requestRebind()
        }

    var webViewClient: WebViewClient? = null
        set(value) {
            field = value
            synchronized(this) { dirtyFlags = dirtyFlags or 4L }
            requestRebind()
        }

    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds))

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId == BR.viewModel) {
            viewModel = value as AttachmentsViewModel?
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, sender: Any?, fieldId: Int): Boolean {
        if (localFieldId !in 0..2) return false
        // Slot 0 maps to bit 1, and slots 1 and 2 map to 8 shl slot, so slot 1 gives 0x10 and slot
        // 2 gives 0x20.
        synchronized(this) { dirtyFlags = dirtyFlags or if (localFieldId == 0) 1L else 8L shl localFieldId }
        return true
    }

    override fun executeBindings() {
        val dirty = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        // 0xc means the client is applied when it is set or on a full rebind; a null client leaves
        // the web view's current client in place.
        if (dirty and 0xcL != 0L) {
            webViewClient?.let { webView.webViewClient = it }
        }
        // 0xb means a new selection, a new view model or a full rebind.
        if (dirty and 0xbL != 0L) {
            val selected = viewModel?.selectedAttachment
            // Moves the slot 0 observer to the current view model's selectedAttachment, so its
            // changes come back as bit 1.
            updateLiveDataRegistration(0, selected)
            val attachment = selected?.value
            toolbar.title = attachment?.fileName
            // Comparing with the loaded url keeps a repeat of the same attachment from reloading
            // the page and showing the progress bar again. A null attachment leaves the page and
            // the progress bar as they are.
            if (attachment != null && attachment.url != webView.url) {
                progress.visibility = View.VISIBLE
                webView.loadUrl(attachment.url)
            }
        }
        // 0x1a means a new view model, a full rebind or an isLoading change (0x10); 0x2a below is
        // the same for isRefreshing (0x20).
        if (dirty and 0x1aL != 0L) {
            updateLiveDataRegistration(1, viewModel?.isLoading)
            previousButton.visibility = if (viewModel?.isLoading?.value == true) View.VISIBLE else View.GONE
        }
        if (dirty and 0x2aL != 0L) {
            updateLiveDataRegistration(2, viewModel?.isRefreshing)
            nextButton.visibility = if (viewModel?.isRefreshing?.value == true) View.VISIBLE else View.GONE
        }
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 8L }
        requestRebind()
    }

    init {
        // The listeners read viewModel when clicked, so they follow a later view model without
        // being set again.
        previousButton.setOnClickListener { viewModel?.onAttachmentAction() }
        nextButton.setOnClickListener { viewModel?.onToolbarAction() }
        (os[0] as View).tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.toolbar, 1)
            put(R.id.progress, 2)
            put(R.id.web_view, 3)
            put(R.id.previous_attachment, 4)
            put(R.id.next_attachment, 5)
        }
    }
}
