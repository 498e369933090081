/*
 * Supplies token-paged data sources for the stream's posts, each built from the repository, the
 * mapper and the current filter.
 */
package app.posts

import app.mapper.PostsRepository
import app.pagination.BaseDataSourceFactory
import app.pagination.BaseListDataSource
import app.pagination.TokenBaseListDataSource
import javax.inject.Inject
import stream.ui.AttachmentListMapper
import stream.ui.StreamFilter

class PostsDataSourceFactory @Inject constructor(
    private val postsRepository: PostsRepository,
    private val postMapper: AttachmentListMapper
) : BaseDataSourceFactory(1) {

    /**
     * Read on each createSecondaryDataSource call, so a new value affects only sources made
     * afterwards.
     */
    var postFilter: StreamFilter = StreamFilter.ALL_POSTS

    /**
     * Plain list paging is not offered, and calling this throws.
     */
    override fun createListDataSource(): BaseListDataSource<Any, Any> =
        throw UnsupportedOperationException("posts page by token")

    @Suppress("UNCHECKED_CAST")
    override fun createSecondaryDataSource(): TokenBaseListDataSource<Any, Any> {
        return StreamsDataSource(postsRepository, postMapper, postFilter) as TokenBaseListDataSource<Any, Any>
    }
}
