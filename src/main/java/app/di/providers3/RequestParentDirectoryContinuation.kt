/*
 * Applies the result of a directory request to DocumentsListViewModel. On success it maps the
 * directory to a root folder, names it Home when it has no name, and makes it the current folder.
 * It also resets the requested directory id to -1 and pushes the folder onto the folder stack. Any
 * other result leaves the stack as it is and shows an error.
 */
package app.di.providers3

import app.data.DirectoryResult
import com.branelor.sciotovalleyoh.R

class RequestParentDirectoryContinuation(private val viewModel: DocumentsListViewModel) {
    suspend fun invoke(item: DirectoryResult) {
        when (item) {
            is DirectoryResult.Success -> {
                viewModel.setViewState(isLoading = false)
                val documentFolder =
                    viewModel.mapper.toFolder(item.directory, isRoot = true).apply {
                        if (folderName.isNullOrEmpty()) {
                            folderName = "Home"
                        }
                    }
                viewModel.currentFolderState.value = documentFolder
                viewModel.setRequestedDirectoryId(-1L)
                // This is true only when the new folder has no documents and the stack held no
                // folders before this push.
                viewModel.isEmptyState.value =
                    documentFolder.documents.isEmpty() && viewModel.folderStackState.value.isEmpty()
                // A copy of the list gets the added entry and is written back, so collectors of
                // folders see the change.
                val folders = viewModel.folderStackState.value.toMutableList()
                folders.add(documentFolder)
                viewModel.folderStackState.value = folders
            }

            else -> {
                viewModel.isEmptyState.value = viewModel.folderStackState.value.isEmpty()
                viewModel.setViewState(
                    isLoading = false,
                    isError = true,
                    errorMessage = R.string.no_documents_error
                )
            }
        }
    }
}
