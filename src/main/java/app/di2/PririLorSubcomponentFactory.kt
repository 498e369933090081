package app.di2

import app.classmenu.PririLorFactory
import com.branelor.class_section_menu.PririLorFragment
import dagger.android.AndroidInjector
import javax.inject.Provider
import pririlor.PririLorViewModel

/** The class sections menu's injector factory: its view model reads the classes and the badges. */
class PririLorSubcomponentFactory(
    private val appComponent: AppComponent,
    private val parentComponent: ApplicationComponentImpl,
) : AndroidInjector.Factory<Any> {

    override fun create(instance: Any): AndroidInjector<Any> {
        instance as PririLorFragment
        return ScreenViewModelInjector(parentComponent, PririLorViewModel::class.java, Provider {
            PririLorViewModel(appComponent.roomsStoreProvider.get(), PririLorFactory, appComponent.assignmentDaoProvider.get())
        })
    }
}
