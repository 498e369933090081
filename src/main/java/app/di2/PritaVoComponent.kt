package app.di2

import com.branelor.rooms.message_thread.ui.RemoveMessageFlagBottomSheetDialog
import dagger.android.AndroidInjector

/**
 * The remove-flag sheet's injector factory: the sheet has nothing to inject (the thread screen
 * hands it its view model).
 */
class PritaVoComponent(
    private val appComponent: AppComponent,
    private val parentComponent: ApplicationComponentImpl,
) : AndroidInjector.Factory<Any> {

    override fun create(instance: Any): AndroidInjector<Any> {
        instance as RemoveMessageFlagBottomSheetDialog
        return AndroidInjector { }
    }
}
