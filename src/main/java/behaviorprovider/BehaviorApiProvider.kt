package behaviorprovider

import behavior.BehaviorApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

/** Makes the behavior API's Retrofit service on the platform API; [index] 3 is its only binding. */
class BehaviorApiProvider<T : Any>(
    private val module: Any,
    private val retrofitProvider: Provider<*>,
    private val index: Int,
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        val service = (retrofitProvider.get() as Retrofit).create(BehaviorApi::class.java)
        Preconditions.checkNotNullFromProvides(service)
        return service as T
    }
}
