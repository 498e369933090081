package app.di2

import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog
import dagger.android.AndroidInjector
import javax.inject.Provider

/** Each call returns a new injector factory for the Google Drive link sheet, which has nothing to inject. */
class GoogleDriveLinkInjectorProvider(private val component: ApplicationComponentImpl) : Provider<Any> {

    override fun get(): Any = AndroidInjector.Factory<Any> { instance ->
        instance as GoogleDriveLinkBottomSheetDialog
        AndroidInjector<Any> { }
    }
}
