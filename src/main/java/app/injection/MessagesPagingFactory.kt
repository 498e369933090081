/*
 * Builds paging sources for one message thread. The caller sets threadId, and each
 * createListDataSource call hands its current value to a new MessagesPagingSource.
 */
package app.injection

import app.pagination.BaseDataSourceFactory
import app.pagination.BaseListDataSource
import app.pagination.TokenBaseListDataSource
import app.attachments.mapping.SessionRepository

class MessagesPagingFactory (
    val repository: SessionRepository,
) : BaseDataSourceFactory(0) {

    /**
     * Read only when a source is created, so a change applies to the next source.
     */
    var threadId: Long? = null

    @Suppress("UNCHECKED_CAST")
    override fun createListDataSource(): BaseListDataSource<Any, Any> {
            return MessagesPagingSource(repository,threadId) as BaseListDataSource<Any, Any>
    }

    // Type 0: only list sources are made.
    override fun createSecondaryDataSource(): TokenBaseListDataSource<Any, Any> =
        throw UnsupportedOperationException("live feeds are paged by page number only")
}
