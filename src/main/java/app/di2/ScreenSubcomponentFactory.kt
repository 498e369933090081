/*
 * Builds the pages screen's injector per fragment: create makes a PagesProvider over the room
 * repository provider, and ScreenViewModelInjector builds PagesViewModel from it at most once.
 */
package app.di2

import app.di.PagesProvider
import app.media.pages.PagesViewModel
import app.pages.PagesApi
import com.branelor.media.pages.ui.PagesFragment
import core.AppModule
import dagger.android.AndroidInjector
import javax.inject.Provider
import pages.PagesRepository

/** Makes the pages screen's injector: its view model reads the pages API of the school app. */
class ScreenSubcomponentFactory(
    private val appComponent: AppComponent,
    private val parentComponent: ApplicationComponentImpl,
) : AndroidInjector.Factory<Any> {

    override fun create(instance: Any): AndroidInjector<Any> {
        instance as PagesFragment
        val pagesApi = PagesProvider(AppModule(), appComponent.roomRepositoryProvider)
        return ScreenViewModelInjector(parentComponent, PagesViewModel::class.java, Provider {
            // The untyped provider's result is cast to PagesApi; the upload provider is read only
            // when the view model is built.
            PagesViewModel(PagesRepository(pagesApi.get() as PagesApi), appComponent.uploadProvider.get())
        })
    }
}
