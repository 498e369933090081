package scope

import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * The components' name for Dagger's scoping: the provider it returns builds its value once and
 * hands the same instance to every later get(). Like Dagger's own code, it takes the index-switch
 * factories untyped: the field it is stored in names the type.
 */
object CachedProvider {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : Any> of(provider: Provider<*>): Provider<T> =
        DoubleCheck.provider<Provider<T>, T>(provider as Provider<T>)
}
