package attachments

import app.attachments4.AttachmentsDialogViewModel
import app.attachments6.AttachmentMapper
import app.data.InternalGetFileInfo
import app.factory.DocumentMapper
import app.forms.network.FormsApi
import app.injection2.AttachmentsRepository
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Index 0 makes the attachments dialog's view model (attachments repository, mapper); 1 the
 * document details' file info use case (files repository, document mapper).
 */
class AttachmentsFactory<T : Any>(
    private val firstProvider: Provider<*>,
    private val secondProvider: Provider<*>,
    private val index: Int,
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (index) {
        0 -> AttachmentsDialogViewModel(firstProvider.get() as AttachmentsRepository, secondProvider.get() as AttachmentMapper)
        else -> InternalGetFileInfo(firstProvider.get() as FormsApi, secondProvider.get() as DocumentMapper)
    } as T
}
