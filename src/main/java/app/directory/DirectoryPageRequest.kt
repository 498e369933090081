/*
 * Requests one page of the directory with an optional filter and page size. The response is mapped
 * by FormMapper together with the page number.
 */
package app.directory

import app.network4.NetworkBoundResource
import app.staff.network.StaffDirectoryResponse
import forms.ui.FormMapper
import directory.model.DirectoryState
import retrofit2.Response

class DirectoryPageRequest(private val repository: DirectoryRepository,
                           private val page: Int,
                           private val filterId: Long?,
                           private val pageSize: Int) :  NetworkBoundResource<DirectoryState, DirectoryState?, StaffDirectoryResponse>() {

    override fun mapCloudToDomain(cloud: StaffDirectoryResponse): DirectoryState {
        // The page number goes to the mapper along with the response, which builds the
        // DirectoryState.
        return FormMapper.mapForm(cloud, page)
    }

    override fun mapDiskToDomain(disk: DirectoryState?): DirectoryState {
        // The disk value is ignored and an empty DirectoryState is returned.
        return DirectoryState()
    }

    override suspend fun fetchFromNetwork(): Response<StaffDirectoryResponse> {
        return repository.api.getDirectories(filterId, page, pageSize)
    }

    override fun isNetworkEnabled(): Boolean {
        // Always reports false, whatever the page, filter or size.
        return false
    }
}
