package app.attachments

import dagger.internal.Factory

/** Hands out the attachments' mapper (a single object); one shared factory. */
class AttachmentMapperFactory : Factory<AttachmentMapper> {
    override fun get(): AttachmentMapper = AttachmentMapper

    class SingletonHolder {
        companion object {
            @JvmField
            val INSTANCE = AttachmentMapperFactory()
        }
    }
}
