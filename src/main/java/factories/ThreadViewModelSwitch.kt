package factories

import app.account.WardRepository
import app.chat.thread.MessagesThreadRepository
import app.messagethread.MessageMapper
import app.messagethread.MessagesThreadMembersViewModel
import dagger.internal.Factory
import javax.inject.Provider

/** Makes the thread members' view model (wards, thread repository, message mapper); [index] 1 is its only binding. */
class ThreadViewModelSwitch<T : Any>(
    private val wardRepositoryProvider: Provider<*>,
    private val repositoryProvider: Provider<*>,
    private val mapperProvider: Provider<*>,
    private val index: Int,
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = MessagesThreadMembersViewModel(
        wardRepositoryProvider.get() as WardRepository,
        repositoryProvider.get() as MessagesThreadRepository,
        mapperProvider.get() as MessageMapper,
    ) as T
}
