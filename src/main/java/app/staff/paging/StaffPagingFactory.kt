package app.staff.paging

import app.directory.DirectoryRepository
import app.pagination.BaseDataSourceFactory
import app.pagination.BaseListDataSource
import app.pagination.TokenBaseListDataSource
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.staff.mapper.StaffDataMapper

class StaffPagingFactory(
    private val repository: DirectoryRepository,
    private val staffDataMapper: StaffDataMapper
) : BaseDataSourceFactory(0) {

    /**
     * Read only when a data source is created, so changes apply to the next source, not the
     * current one.
     */
    var departmentId: Long? = null
    var query: String? = null

    @Suppress("UNCHECKED_CAST")
    override fun createListDataSource() : BaseListDataSource<Any, Any> {
        return  StaffPagingSource(repository,staffDataMapper,departmentId,query) as BaseListDataSource<Any, Any>
    }

    // Type 0: only list sources are made.
    override fun createSecondaryDataSource(): TokenBaseListDataSource<Any, Any> =
        throw UnsupportedOperationException("the staff directory is paged by page number only")

    /** The current source, whose load states the view model follows. */
    val sourceLiveData: LiveData<StaffPagingSource> = dataSourceLiveData.map { it as StaffPagingSource }

    /** Loads the directory again from the first page, with the current department and query. */
    fun refresh() = invalidate()

    /** Stops the current source's loads (the listing's clearCoroutineJobs). */
    fun refreshRetry() = cancelJobs()
}
