package app.attachments4

import app.attachments6.AttachmentMapper
import app.injection2.AttachmentsRepository
import dagger.internal.Factory
import javax.inject.Provider

/** Makes the attachments sheet's view model (attachments repository, mapper); [index] 0 is its only binding. */
class AttachmentsViewModelSwitch<T : Any>(
    private val repositoryProvider: Provider<*>,
    private val mapperProvider: Provider<*>,
    private val index: Int,
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T =
        AttachmentsDialogViewModel(repositoryProvider.get() as AttachmentsRepository, mapperProvider.get() as AttachmentMapper) as T
}
