package attachmentsdomain

import dagger.internal.Factory
import app.attachments6.AttachmentMapper

/** Hands out the attachments dialog's mapper (a single object); one shared factory. */
class AttachmentsMapperFactory : Factory<AttachmentMapper> {
    override fun get(): AttachmentMapper = AttachmentMapper

    class SingletonHolder {
        companion object {
            @JvmField
            val INSTANCE = AttachmentsMapperFactory()
        }
    }
}
