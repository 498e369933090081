package common

import app.messagethread.AttachmentsPagedViewModel
import dagger.internal.Factory
import javax.inject.Provider
import paging.MessageThreadDataSourceFactory

/** Makes the thread attachments' paged view model over their data source factory; [index] 1 is its only binding. */
class PagedViewModelFactory<T : Any>(
    private val dataSourceFactoryProvider: Provider<*>,
    private val index: Int,
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T =
        AttachmentsPagedViewModel(dataSourceFactoryProvider.get() as MessageThreadDataSourceFactory) as T
}
