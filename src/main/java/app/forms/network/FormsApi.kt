/*
 * Suspend calls for loading form folders, single forms, details and answers. Each result is
 * wrapped in a Resource. Forms are looked up by string ids, except getFormById, which takes a
 * numeric folder id.
 */
package app.forms.network

import app.common.Resource
import documents.remote.models.DocumentDTO
import documents.remote.models.FileSearchResponse
import documents.remote.models.ParentDirectoryDTO
import documents.remote.models.RootFolderResponse
import documents.remote.models.SearchDirectoryDTO
import documents.remote.models.SingleFolderResponse

interface FormsApi {

    suspend fun getForms(): Resource<RootFolderResponse>

    suspend fun getForm(formId: String): Resource<DocumentDTO>

    suspend fun getFormDetail(formId: String): Resource<FileSearchResponse>

    suspend fun getFormList(searchTerm: String): Resource<ParentDirectoryDTO>

    suspend fun getFormById(folderId: Long): Resource<SingleFolderResponse>

    suspend fun getFormAnswers(formId: String, searchTerm: String): Resource<SearchDirectoryDTO>
}
