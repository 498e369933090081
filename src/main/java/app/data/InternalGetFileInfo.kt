/*
 * Loads one item by id through getForm and emits a single DocumentResult: Success with the mapped
 * document, or Failure when the request fails or returns no data.
 */
package app.data

import app.common.Resource
import app.factory.DocumentMapper
import app.forms.network.FormsApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class InternalGetFileInfo(
    private val repository: FormsApi,
    private val mapper: DocumentMapper
) : GetFileInfoUseCase {
    override fun observeFileInfo(fileId: String): Flow<DocumentResult> = flow {
        when (val result = repository.getForm(fileId)) {
            is Resource.Success -> {
                val data = result.data
                if (data != null) {
                    // Only a mimeGroup exactly equal to "dir" marks a folder; any other value,
                    // null included, maps the item as a file.
                    val isDirectory = data.mimeGroup == "dir"
                    emit(DocumentResult.Success(mapper.toDocumentModel(data, isDirectory)))
                } else {
                    emit(DocumentResult.Failure)
                }
            }

            else -> emit(DocumentResult.Failure)
        }
    }
}
