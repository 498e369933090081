/*
 * Supplies a flow of document results for one file id.
 */
package app.data

import kotlinx.coroutines.flow.Flow

interface GetFileInfoUseCase {
    fun observeFileInfo(fileId: String): Flow<DocumentResult>
}
