/*
 * Searches the directory by text with an optional filter, and maps the result into a
 * DirectoryState with FormMapper.
 */
package app.directory

import app.network4.NetworkBoundResource
import app.staff.network.StaffDirectoryResponse
import forms.ui.FormMapper
import directory.model.DirectoryState
import retrofit2.Response

class DirectorySearchRequest(private val repository: DirectoryRepository,
                             private val page: Int,
                             private val filterId: Long?,
                             private val searchText: String) :  NetworkBoundResource<DirectoryState, DirectoryState?, StaffDirectoryResponse>() {

    override fun mapCloudToDomain(cloud: StaffDirectoryResponse): DirectoryState {
        // page is used only here by the mapper.
        return FormMapper.mapForm(cloud, page)
    }

    override fun mapDiskToDomain(disk: DirectoryState?): DirectoryState {
        return DirectoryState()
    }

    override suspend fun fetchFromNetwork(): Response<StaffDirectoryResponse> {
        // The page is not sent with the search; only the filter id and text go in the query.
        return repository.api.searchDirectories(filterId, searchText)
    }

    override fun isNetworkEnabled(): Boolean {
        // Always reports false, whatever the search text.
        return false
    }
}
