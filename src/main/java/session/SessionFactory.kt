package session

import app.directory.DirectoryRepository
import app.staff.mapper.StaffDataMapper
import app.staff.paging.StaffPagingFactory
import dagger.internal.Factory
import javax.inject.Provider

/** Makes the staff directory's paging factory (directory repository, mapper); [index] 2 is its only binding. */
class SessionFactory<T : Any>(
    private val repositoryProvider: Provider<*>,
    private val mapperProvider: Provider<*>,
    private val index: Int,
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T =
        StaffPagingFactory(repositoryProvider.get() as DirectoryRepository, mapperProvider.get() as StaffDataMapper) as T
}
