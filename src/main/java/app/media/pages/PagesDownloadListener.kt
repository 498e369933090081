/*
 * A WebView download listener. When a PDF, Office document or CSV starts downloading, it shows the
 * fragment's content address inside the Google Docs viewer in the same web view. Other MIME types,
 * and a null one, do nothing. The url passed to the callback is not used.
 */
package app.media.pages

import android.net.Uri
import android.webkit.DownloadListener
import app.webview2.WebPageBindingBase
import com.branelor.media.pages.ui.PagesFragment

class PagesDownloadListener(
    val fragment: PagesFragment,
    private val content: String
) : DownloadListener {
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        when (mimetype) {
            "application/pdf",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "text/csv",
            "application/vnd.ms-excel",
            "application/msword",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> {
                val baseBinding = fragment.binding as WebPageBindingBase
                // Uri.encode leaves ":" and "/" as they are, so the scheme and path separators
                // stay readable while other reserved characters are escaped.
                baseBinding.webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(content, ":/"))
            }
            else -> {}
        }
    }
}
