package app.pritavo

import app.attachments.AttachmentMapper
import dagger.internal.Factory
import javax.inject.Provider

/** Makes the assignment screens' attachment mapper over the attachments' mapper; [index] 0 is its only binding. */
open class AssignmentSourceProvider(
    private val mapperProvider: Provider<*>,
    private val index: Int,
) : Factory<AttachmentDataMapper> {
    override fun get(): AttachmentDataMapper = AttachmentDataMapper(mapperProvider.get() as AttachmentMapper)
}
