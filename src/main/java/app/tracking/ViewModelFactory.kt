/*
 * Creates view models from an injected map of providers keyed by view model class.
 */
package app.tracking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

@Suppress("UNCHECKED_CAST")
class ViewModelFactory @Inject constructor(
    val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact key match is used first.
        var creator = creators[modelClass]
        if (creator == null) {
            // Otherwise the first registered class that is a subclass of the requested class is
            // used, in the map's iteration order; if none match, the call throws
            // IllegalArgumentException.
            creator = creators.entries.firstOrNull {
                modelClass.isAssignableFrom(it.key)
            }?.value
                ?: throw IllegalArgumentException("unknown model class $modelClass")
        }

        // Any failure from the provider is rethrown wrapped in a RuntimeException.
        return try {
            creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
