package app.attachments

import dagger.internal.Factory

/** Hands out the attachments' mapper (a single object); one shared factory. */
class AttachmentsProvider : Factory<AttachmentMapper> {
    override fun get(): AttachmentMapper = AttachmentMapper

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE = AttachmentsProvider()
        }
    }
}
