/*
 * Exposes a message thread's attachments as a lifecycle-aware paged list built from the injected
 * data source factory.
 */
package app.messagethread

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.attachments.AttachmentUI
import paging.MessageThreadDataSourceFactory
import app.tracking.BaseNavigationViewModel

/**
 * The list is built once, at construction, and LivePagedListBuilder publishes a new PagedList
 * whenever the factory's source is invalidated.
 */
class AttachmentsPagedViewModel (
    val datasourceFactory: MessageThreadDataSourceFactory
) :
    BaseNavigationViewModel() {

    // Pages of 20 attachments, without placeholders; the factory's sources page AttachmentUI items.
    @Suppress("UNCHECKED_CAST")
    val pagedList: LiveData<PagedList<AttachmentUI>> = LivePagedListBuilder(
        datasourceFactory,
        PagedList.Config.Builder().setPageSize(20).setEnablePlaceholders(false).build()
    ).build() as LiveData<PagedList<AttachmentUI>>
}
