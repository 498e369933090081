package attachmentmapping

import dagger.internal.Factory
import app.attachments6.AttachmentMapper

/** Hands out the attachments dialog's mapper (a single object); one shared factory. */
class AttachmentMapperFactory : Factory<AttachmentMapper> {
    override fun get(): AttachmentMapper = AttachmentMapper

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE = AttachmentMapperFactory()
        }
    }
}
