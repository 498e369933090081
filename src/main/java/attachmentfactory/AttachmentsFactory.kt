package attachmentfactory

import dagger.internal.Factory
import app.attachments.AttachmentMapper

/** Hands out the attachments' mapper (a single object) to the submission history; one shared factory. */
class AttachmentsFactory : Factory<AttachmentMapper> {
    override fun get(): AttachmentMapper = AttachmentMapper

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE = AttachmentsFactory()
        }
    }
}
