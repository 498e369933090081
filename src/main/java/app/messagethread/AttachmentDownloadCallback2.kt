package app.messagethread

import app.attachments.ui.MediaDownloader
import app.util.AppUtils
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.sciotovalleyoh.R

class AttachmentDownloadCallback2(
    private val fragment: MessagesThreadFragment,
) : MediaDownloader.Callback {
    /**
     * Starting a download gives no UI feedback.
     */
    override fun onStarted() = Unit

    /**
     * The url is not shown; a fixed success message is used.
     */
    override fun onDownloaded(url: String) {
        AppUtils.showMessageSnackbar(
            view = fragment.binding.root,
            message = fragment.resources.getString(R.string.download_successful),
            isError = false
        )
    }

    /**
     * The failure message is ignored in favour of a generic error string.
     */
    override fun onFailed(message: String) {
        AppUtils.showMessage(
            view = fragment.binding.root,
            stringId = R.string.error_message,
            isError = true
        )
    }
}
