/*
 * Supplies a flow of directory results for an optional document id.
 */
package app.data

import kotlinx.coroutines.flow.Flow

interface GetDirectoryUseCase {
    fun observeDirectory(documentId: String?): Flow<DirectoryResult>
}
