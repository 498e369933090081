package paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.model2.BaseEntity
import news.data.NewsRemoteSource

/**
 * Data source factory of the combined feed: each source it creates reads the section ([lastId])
 * and filter ([selectedItemId]) set at that moment, so set them and then [refresh].
 */
class PagedListController(private val source: NewsRemoteSource) : DataSource.Factory<Int, BaseEntity>() {

    private val mutableSourceLiveData = MutableLiveData<CombinedFeedDataSource>()

    /** The latest data source, for its load states. */
    val sourceLiveData: LiveData<CombinedFeedDataSource> = mutableSourceLiveData

    private var dataSource: CombinedFeedDataSource? = null

    /** Id of the section whose feed is paged; null until one is chosen. */
    var lastId: Long? = null

    /** Id of the section filter chosen; null for the whole feed. */
    var selectedItemId: Long? = null

    override fun create(): DataSource<Int, BaseEntity> {
        val created = CombinedFeedDataSource(source, lastId ?: 0L, selectedItemId)
        dataSource = created
        // create may run off the main thread.
        mutableSourceLiveData.postValue(created)
        return created
    }

    /** Drops the current source; the paged list then creates a new one and loads from page 1. */
    fun refresh() {
        dataSource?.invalidate()
    }

    /** Repeats the load that failed last, if any. */
    fun retry() {
        dataSource?.let { ds ->
            val action = ds.retryAction
            ds.retryAction = null
            action?.invoke()
        }
    }

    fun clearCoroutineJobs() {
        dataSource?.supervisorJob?.cancel()
    }
}
