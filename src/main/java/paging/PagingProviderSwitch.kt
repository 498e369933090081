package paging

import app.injection2.AttachmentsRepository
import app.injection2.Service
import app.notifications.remote.NotificationsRepository
import dagger.internal.Factory
import javax.inject.Provider
import notificationsource.NotificationsDataSourceFactory

/**
 * Index 0 makes the attachments' repository (attachments service); 1 the notifications' data
 * source factory (notifications repository).
 */
class PagingProviderSwitch<T : Any>(
    private val provider: Provider<*>,
    private val index: Int,
) : Factory<T> {

    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (index) {
        0 -> AttachmentsRepository(provider.get() as Service)
        else -> NotificationsDataSourceFactory(provider.get() as NotificationsRepository)
    } as T

    companion object {
        /** The attachments' repository over the attachments service provider. */
        @JvmStatic
        fun create(serviceProvider: Provider<*>): PagingProviderSwitch<AttachmentsRepository> =
            PagingProviderSwitch(serviceProvider, 0)
    }
}
