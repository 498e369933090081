package app.messagethread

import app.attachments.ui.MediaDownloader
import app.util.AppUtils
import com.branelor.rooms.message_thread.ui.MessagesThreadAttachmentsFragment
import com.branelor.sciotovalleyoh.R

/**
 * Handles attachment download results for [MessagesThreadAttachmentsFragment].
 * If successful, the adapter item of the downloaded attachment is refreshed and a
 * confirmation is shown. If unsuccessful, the item of the pending attachment is
 * refreshed and an error message is shown to the user.
 */
class AttachmentDownloadCallback(private val fragment: MessagesThreadAttachmentsFragment) : MediaDownloader.DownloadListener2 {
    override fun onProgress() {
    }

    override fun onSuccess(url: String) {
        // If an attachment was downloaded successfully, simply refresh the appropriate item in the adapter
        val currentList = fragment.attachmentsAdapter.currentList
        if (currentList != null) {
            // When no item has this url the index is -1, and no item is refreshed.
            val itemIdx = currentList.indexOfFirst { it.url == url }
            // The payload makes the adapter rebind only this one item instead of redrawing the
            // whole list.
            if (itemIdx >= 0) {
                fragment.attachmentsAdapter.notifyItemRangeChanged(itemIdx, 1, 1)
            }
        }
        // Show a banner to let the user know that their download was successful
        AppUtils.showMessageSnackbar(
            fragment.binding.root,
            fragment.resources.getString(R.string.download_successful),
        )
    }

    /**
     * The failure message text is not shown; only the generic error string reaches the user.
     */
    override fun onError(message: String) {
        // Refresh the item of the pending attachment
        fragment.attachmentsAdapter.refreshAttachmentByUrl(fragment.pendingAttachmentName)
        // Show an error message
        AppUtils.showMessage(fragment.binding.root, R.string.error_message, true)
    }

}
