package app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider
import viewmodel.ViewModelFactory

/**
 * The screens' view model factory: looks its providers up by class, as [ViewModelFactory] does,
 * from the map their component builds at each injection.
 */
class FragmentViewModelFactory(
    creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
) : ViewModelProvider.Factory by ViewModelFactory(creators)
