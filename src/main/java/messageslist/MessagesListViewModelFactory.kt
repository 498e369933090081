/*
 * Each get call casts four untyped provider values and passes them, with ThreadMapper in third
 * place, to a new MessagesListViewModel, which is returned as T.
 */
package messageslist

import app.account.WardRepository
import app.chat2.ThreadMapper
import app.classes.ClassesRepository
import app.common.FeatureFlagClient
import chat.messages.repository.MessagesListRepository
import dagger.internal.Factory
import javax.inject.Provider
import messages.list.MessagesListViewModel

/** Makes the messages list's view model (wards, repository, classes, flags); its mapper is a single object. */
class MessagesListViewModelFactory<T : Any>(
    private val wardRepositoryProvider: Provider<*>,
    private val repositoryProvider: Provider<*>,
    private val classesRepositoryProvider: Provider<*>,
    private val flagClientProvider: Provider<*>,
) : Factory<T> {
    /**
     * The per-argument casts are checked and throw here when a binding is wrong. The final cast to
     * T is unchecked, so a mismatched T fails only where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = MessagesListViewModel(
        wardRepositoryProvider.get() as WardRepository,
        repositoryProvider.get() as MessagesListRepository,
        ThreadMapper,
        classesRepositoryProvider.get() as ClassesRepository,
        flagClientProvider.get() as FeatureFlagClient,
    ) as T
}
