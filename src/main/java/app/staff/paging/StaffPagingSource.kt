/*
 * Loads one page of staff directory data for a fixed department and optional search query, and
 * turns it into UI items for the shared list-source base. loadPage makes a plain page request when
 * query is null or empty and a search request otherwise; the search request is not given pageSize.
 * mapToItems maps each directory entry in order through the staff mapper, and an empty directory
 * gives an empty list.
 */
package app.staff.paging

import androidx.lifecycle.LiveData
import app.common.UiState
import app.directory.DirectoryPageRequest
import app.directory.DirectoryRepository
import app.directory.DirectorySearchRequest
import directory.model.DirectoryState
import app.pagination.BaseListDataSource
import app.staff.mapper.StaffDataMapper
import com.branelor.media.staff.ui.model.StaffMemberUI
import kotlinx.coroutines.flow.Flow

class StaffPagingSource(
    private val repository: DirectoryRepository,
    private val staffDataMapper: StaffDataMapper,
    private val departmentId: Long?,
    private val query: String?
) : BaseListDataSource<StaffMemberUI, DirectoryState>() {

    override fun loadPage(
        page:Int,
        pageSize: Int
    ): Flow<UiState<DirectoryState>> {
        // Department and query are fixed for each source, so changing either needs a new source.
        return if(query.isNullOrEmpty())
            DirectoryPageRequest(repository, page, departmentId, pageSize).resultFlow
        else
            DirectorySearchRequest(repository, page, departmentId, query).resultFlow
    }

    override fun mapToItems(data: DirectoryState): List<StaffMemberUI> {
        val staff = arrayListOf<StaffMemberUI>()
        data.directory.forEach { staffMember ->
            staff.add(staffDataMapper.mapToItem(staffMember))
        }
        return staff
    }

    override fun totalCount(data: DirectoryState): Int {
        return data.pageSize
    }

    override fun pageCount(data: DirectoryState): Int {
        return data.page
    }

    /** The state of every page load, the first one included. */
    val networkState: LiveData<UiState<Any>> get() = initialState

    /** The state of the first page's load (a refresh). */
    val refreshState: LiveData<UiState<Any>> get() = pageState
}
