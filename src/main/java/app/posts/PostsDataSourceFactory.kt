package app.posts

import app.mapper.PostsRepository
import app.pagination.BaseDataSourceFactory
import app.pagination.TokenBaseListDataSource
import javax.inject.Inject
import stream.ui.AttachmentListMapper
import stream.ui.StreamFilter

class PostsDataSourceFactory @Inject constructor(
    private val postsRepository: PostsRepository,
    private val postMapper: AttachmentListMapper
) : BaseDataSourceFactory(1) {

    /**
     * Read only when a data source is created, so a change affects the next data source, not the
     * current one.
     */
    var postFilter: StreamFilter = StreamFilter.ALL_POSTS

    override fun createSecondaryDataSource(): TokenBaseListDataSource {
        return StreamsDataSource(postsRepository, postMapper, postFilter)
    }
}
