package app.attachments4

import com.branelor.attachments.AttachmentsBottomSheetDialog

// Passes an entered link on to the attachments dialog's view model.
class AttachmentUrlHandler(private val dialog: AttachmentsBottomSheetDialog) : (String) -> Unit {
    override fun invoke(url: String) {
        // Each call wraps the raw text in Link2, the same action that AttachmentUrlListener sends.
        dialog.viewModel.addLink(Link2(url))
    }
}
