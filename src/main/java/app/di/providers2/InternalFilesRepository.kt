/*
 * Implements FormsApi by forwarding each of its six calls to one endpoint of either the inode API
 * or the document API, wrapping each call in getNetworkResource so the caller receives a Resource
 * instead of the raw response. The class holds only the two API handles and does no mapping of its
 * own.
 */
package app.di.providers2

import app.common.Resource
import app.forms.network.FormsApi
import app.network4.getNetworkResource
import documents.api.DocumentApi
import documents.api.InodeApi
import documents.remote.models.DocumentDTO
import documents.remote.models.FileSearchResponse
import documents.remote.models.ParentDirectoryDTO
import documents.remote.models.RootFolderResponse
import documents.remote.models.SearchDirectoryDTO
import documents.remote.models.SingleFolderResponse

class InternalFilesRepository(
    private val filesAPI: InodeApi,
    private val documentsAPI: DocumentApi,
) : FormsApi {

    override suspend fun getForm(formId: String): Resource<DocumentDTO> = getNetworkResource {
        filesAPI.getInodeInfo(formId)
    }

    /**
     * The form id is sent as the query to searchDocuments, so the detail arrives as a search
     * response.
     */
    override suspend fun getFormDetail(formId: String): Resource<FileSearchResponse> {
        return getNetworkResource {
            documentsAPI.searchDocuments(formId)
        }
    }

    /**
     * The searchTerm argument is passed unchanged as the only argument to getDirectory.
     */
    override suspend fun getFormList(searchTerm: String): Resource<ParentDirectoryDTO> = getNetworkResource {
        filesAPI.getDirectory(searchTerm)
    }

    override suspend fun getForms(): Resource<RootFolderResponse> {
        return getNetworkResource {
            documentsAPI.fetchSectionDocuments()
        }
    }

    override suspend fun getFormById(folderId: Long): Resource<SingleFolderResponse> {
        return getNetworkResource {
            documentsAPI.getFolderDocuments(folderId)
        }
    }

    /**
     * Both arguments go to searchDirectory unchanged and in the same order.
     */
    override suspend fun getFormAnswers(formId: String, searchTerm: String): Resource<SearchDirectoryDTO> = getNetworkResource {
        filesAPI.searchDirectory(formId, searchTerm)
    }


}
