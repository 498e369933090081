/*
 * ViewModel factory backed by a map from class to Provider. It finds a provider for the requested
 * class and calls it, throwing IllegalArgumentException when none matches and wrapping any
 * provider failure in a RuntimeException.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider
class ViewModelFactory(
    @JvmField val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = creators[modelClass]

        if (creator == null) { /* In case they are passing ViewModel implementations */
            // Falls back to the first entry, in map iteration order, whose key is a subclass of
            // the requested class. For example, asking for a base class returns an instance of its
            // registered subclass.
            for (entry in creators.entries) {
                if (modelClass.isAssignableFrom(entry.key)) {
                    creator = entry.value
                    break
                }
            }
        }

        if (creator == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }

        return try {
            creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
