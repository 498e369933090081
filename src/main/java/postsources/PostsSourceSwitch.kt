package postsources

import app.mapper.PostsRepository
import app.posts.PostsDataSourceFactory
import dagger.internal.Factory
import javax.inject.Provider
import stream.ui.AttachmentListMapper

/** Makes the stream's posts data source factory (posts repository, post mapper); [index] 2 is its only binding. */
class PostsSourceSwitch<T : Any>(
    private val repositoryProvider: Provider<*>,
    private val mapperProvider: Provider<*>,
    private val index: Int,
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T =
        PostsDataSourceFactory(repositoryProvider.get() as PostsRepository, mapperProvider.get() as AttachmentListMapper) as T
}
