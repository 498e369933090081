package attachments

import app.attachments4.AttachmentsViewModel
import dagger.internal.Factory

/** Makes the attachment viewer's view model, which needs nothing; one shared factory. */
class AttachmentViewerViewModelFactory : Factory<AttachmentsViewModel> {
    override fun get(): AttachmentsViewModel = AttachmentsViewModel()

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE = AttachmentViewerViewModelFactory()
        }
    }
}
