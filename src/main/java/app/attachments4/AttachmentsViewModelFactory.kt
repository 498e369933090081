package app.attachments4

import dagger.internal.Factory

/** Makes the attachments sheet's selection view model, which needs nothing; one shared factory. */
class AttachmentsViewModelFactory : Factory<AttachmentsViewModel> {
    override fun get(): AttachmentsViewModel = AttachmentsViewModel()

    object SingletonHolder {
        @JvmField
        val INSTANCE = AttachmentsViewModelFactory()
    }
}
