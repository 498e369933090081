package app.di2

import androidx.lifecycle.ViewModel
import app.main.listeners.MainViewModel
import app.tracking.Tracker
import com.branelor.core_ui.BaseFragmentVM
import dagger.android.AndroidInjector
import dagger.internal.DaggerCollections
import dagger.internal.DoubleCheck
import java.util.Collections
import javax.inject.Provider
import viewmodel.ViewModelFactory

/**
 * Injects a screen's view model factory, as the screens' components do: the activity's
 * MainViewModel, the Tracker, and the screen's own view model, which [viewModelProvider] makes
 * once per injector.
 */
class ScreenViewModelInjector(
    private val component: ApplicationComponentImpl,
    private val viewModelClass: Class<out ViewModel>,
    viewModelProvider: Provider<out ViewModel>,
) : AndroidInjector<Any> {

    @Suppress("UNCHECKED_CAST")
    private val screenViewModelProvider: Provider<ViewModel> =
        DoubleCheck.provider<Provider<ViewModel>, ViewModel>(viewModelProvider as Provider<ViewModel>)

    @Suppress("UNCHECKED_CAST")
    override fun inject(instance: Any) {
        val map = DaggerCollections.newLinkedHashMapWithExpectedSize<Class<out ViewModel>, Provider<ViewModel>>(3)
        map[MainViewModel::class.java] = component.viewModelFactoryProvider as Provider<ViewModel>
        map[Tracker::class.java] = component.appComponent.localeProvider as Provider<ViewModel>
        map[viewModelClass] = screenViewModelProvider
        (instance as BaseFragmentVM<*>).viewModelFactory = ViewModelFactory(Collections.unmodifiableMap(map))
    }
}
