package app.classwork.ui

import app.attachments.AttachmentMapper
import dagger.internal.Factory
import javax.inject.Provider

/** Makes the classwork list's attachments mapper holder; [index] 0 is its only binding. */
class ClassworkFilterFactory(
    private val index: Int,
    private val mapperProvider: Provider<*>,
) : Factory<AttachmentsUiMapperHolder> {
    override fun get(): AttachmentsUiMapperHolder = AttachmentsUiMapperHolder(mapperProvider.get() as AttachmentMapper)
}
