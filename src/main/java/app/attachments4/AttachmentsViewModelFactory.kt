package app.attachments4

import androidx.lifecycle.ViewModel
import dagger.internal.Factory

/** Makes the attachments sheet's selection view model, which needs nothing; one shared factory. */
class AttachmentsViewModelFactory : Factory<ViewModel> {
    override fun get(): ViewModel = AttachmentsViewModel()

    class SingletonHolder {
        companion object {
            @JvmField
            val INSTANCE = AttachmentsViewModelFactory()
        }
    }
}
