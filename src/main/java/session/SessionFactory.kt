package session

import app.directory.DirectoryRepository
import app.socket.SocketFactory
import app.staff.mapper.StaffDataMapper
import app.staff.paging.StaffPagingFactory
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient

/**
 * Index 0 makes the chat socket factory (socket URL, client); 2 the staff directory's paging
 * factory (directory repository, mapper).
 */
class SessionFactory<T : Any>(
    private val firstProvider: Provider<*>,
    private val secondProvider: Provider<*>,
    private val index: Int,
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (index) {
        0 -> SocketFactory(firstProvider.get() as String, secondProvider.get() as OkHttpClient)
        else -> StaffPagingFactory(firstProvider.get() as DirectoryRepository, secondProvider.get() as StaffDataMapper)
    } as T
}
