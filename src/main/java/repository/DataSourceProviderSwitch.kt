package repository

import app.classes.remote.ClassRemoteDataSource
import behavior.BehaviorApi
import dagger.internal.Factory
import javax.inject.Provider

/** Makes the behavior screens' classes data source over the behavior API; [index] 1 is its only binding. */
class DataSourceProviderSwitch<T : Any>(
    private val index: Int,
    private val provider: Provider<*>,
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = ClassRemoteDataSource(provider.get() as BehaviorApi) as T
}
