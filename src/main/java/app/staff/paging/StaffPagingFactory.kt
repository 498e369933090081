package app.staff.paging

import app.directory.DirectoryRepository
import app.pagination.BaseDataSourceFactory
import app.pagination.BaseListDataSource
import app.staff.mapper.StaffDataMapper

class StaffPagingFactory(
    private val repository: DirectoryRepository,
    private val staffDataMapper: StaffDataMapper
) : BaseDataSourceFactory() {

    /**
     * Read only when a data source is created, so changes apply to the next source, not the
     * current one.
     */
    var departmentId: Long? = null
    var query: String? = null

    override fun createListDataSource() : BaseListDataSource {
        return  StaffPagingSource(repository,staffDataMapper,departmentId,query)
    }
}
