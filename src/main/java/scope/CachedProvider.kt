package scope

import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * The components' name for Dagger's scoping: the provider it returns builds its value once and
 * hands the same instance to every later get().
 */
object CachedProvider {
    @JvmStatic
    fun <T : Any> of(provider: Provider<T>): Provider<T> = DoubleCheck.provider<Provider<T>, T>(provider)
}
