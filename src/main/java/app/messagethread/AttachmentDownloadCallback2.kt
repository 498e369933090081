/*
 * Reports the outcome of a media download to the user on the messages thread fragment's root view:
 * a success snackbar when it finishes and an error message when it fails.
 */
package app.messagethread

import app.attachments.ui.MediaDownloader
import app.util.AppUtils
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.sciotovalleyoh.R

class AttachmentDownloadCallback2(
    private val fragment: MessagesThreadFragment,
) : MediaDownloader.DownloadListener2 {
    /**
     * Progress updates are ignored; nothing is shown until the download ends.
     */
    override fun onProgress() = Unit

    override fun onSuccess(url: String) {
        AppUtils.showMessageSnackbar(
            view = fragment.binding.root,
            message = fragment.resources.getString(R.string.download_successful),
            isError = false
        )
    }

    /**
     * The incoming message text is not shown; the user always sees the generic error_message
     * string instead.
     */
    override fun onError(message: String) {
        AppUtils.showMessage(
            parentLayout = fragment.binding.root,
            message = R.string.error_message,
            isError = true
        )
    }
}
