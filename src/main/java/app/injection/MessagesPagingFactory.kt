package app.injection

import app.livefeed2.LiveFeedList
import app.pagination.BaseDataSourceFactory
import app.pagination.BaseListDataSource
import session.SessionRepository

class MessagesPagingFactory (
    val repository: SessionRepository,
) : BaseDataSourceFactory<LiveFeedList>(0) {

    var threadId: Long? = null

    override fun create(): BaseListDataSource<LiveFeedList> {
            // Each new source gets the threadId current at creation; changing it later affects
            // only sources created after that.
            return MessagesPagingSource(repository,threadId)
    }
}
