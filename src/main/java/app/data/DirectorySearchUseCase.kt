/*
 * Contract for searching one directory by id and query, with results delivered as a flow.
 */
package app.data

import kotlinx.coroutines.flow.Flow

interface DirectorySearchUseCase {
    operator fun invoke(directoryId: String, query: String): Flow<DirectorySearchResult>
}
