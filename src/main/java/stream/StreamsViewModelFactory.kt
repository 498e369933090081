/*
 * Builds a StreamsViewModel from five providers, calling get() on each of them every time this
 * factory's get() runs. Each result is cast to the type the constructor expects. A provider that
 * hands back some other type fails with a ClassCastException inside get(), not when the factory is
 * built.
 */
package stream

import app.badges.BadgesNotifier
import app.classes.ClassesRepository
import app.mapper.PostsRepository
import app.posts.PostsDataSourceFactory
import auth.AuthRepository
import dagger.internal.Factory
import javax.inject.Provider

/** Makes the stream screen's view model, in its constructor's order. */
class StreamsViewModelFactory<T : Any>(
    private val authRepositoryProvider: Provider<*>,
    private val dataSourceFactoryProvider: Provider<*>,
    private val classesRepositoryProvider: Provider<*>,
    private val postsRepositoryProvider: Provider<*>,
    private val badgesNotifierProvider: Provider<*>,
) : Factory<T> {
    /**
     * The cast to T is unchecked because of erasure, so a caller that expects a different T fails
     * only where it uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = StreamsViewModel(
        authRepositoryProvider.get() as AuthRepository,
        dataSourceFactoryProvider.get() as PostsDataSourceFactory,
        classesRepositoryProvider.get() as ClassesRepository,
        postsRepositoryProvider.get() as PostsRepository,
        badgesNotifierProvider.get() as BadgesNotifier,
    ) as T
}
