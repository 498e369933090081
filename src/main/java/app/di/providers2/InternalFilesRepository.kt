package app.di.providers2

import app.common.Resource
import app.forms.network.FormsApi
import app.network4.getNetworkResource
import documents.api.DocumentApi
import documents.api.InodeApi
import documents.remote.models.DocumentDto
import documents.remote.models.FileSearchResponse
import documents.remote.models.ParentDirectoryDTO
import documents.remote.models.RootFolderResponse
import documents.remote.models.SearchDirectoryDTO
import documents.remote.models.SingleFolderResponse

/**
 * Implements FormsApi by routing inode calls to InodeApi and folder and section calls to
 * DocumentApi. Every call is wrapped by getNetworkResource, which returns a Resource rather than
 * the raw response.
 */
class InternalFilesRepository(
    private val filesAPI: InodeApi,
    private val documentsAPI: DocumentApi,
) : FormsApi {

    override suspend fun getFileInfo(id: String): Resource<DocumentDto> = getNetworkResource {
        filesAPI.getFileInfo(id)
    }

    /**
     * The result can be a Resource holding null, so callers must handle both a failed request and
     * an empty body.
     */
    override suspend fun searchDocumentFolder(id: String): Resource<FileSearchResponse?> {
        return getNetworkResource {
            documentsAPI.searchDocumentFolder(id)
        }
    }

    override suspend fun getFiles(parentId: String): Resource<ParentDirectoryDTO> = getNetworkResource {
        filesAPI.getFiles(parentId)
    }

    /**
     * The root folder comes from the section documents endpoint; no separate root call is made.
     */
    override suspend fun getRootFolder(): Resource<RootFolderResponse?> {
        return getNetworkResource {
            documentsAPI.fetchSectionDocuments()
        }
    }

    override suspend fun getDocumentFolder(id: Long): Resource<SingleFolderResponse?> {
        return getNetworkResource {
            documentsAPI.getDocumentFolder(id)
        }
    }

    /**
     * The form id and the inode are passed to the directory search in that order.
     */
    override suspend fun searchFiles(formId: String, inode: String): Resource<SearchDirectoryDTO> = getNetworkResource {
        filesAPI.searchDirectory(formId, inode)
    }


}
