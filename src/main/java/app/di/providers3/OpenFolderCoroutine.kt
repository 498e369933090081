/*
 * Returns the folder stack to a given folder, dropping every entry above it and making that folder
 * current.
 */
package app.di.providers3

import com.branelor.materials.documents.ui.models.DocumentFolder

suspend fun DocumentsListViewModel.openFromStack(folder: DocumentFolder) {
    val newFolderStack = mutableListOf<DocumentFolder>()
    val indexOf = folderStackState.value.indexOf(folder)
    // A folder not in the stack gives index -1, getOrNull then returns null, and nothing changes.
    val f = folderStackState.value.getOrNull(indexOf) ?: return
    folderStackState.value.mapIndexed { index, value ->
        if (index <= indexOf) {
            newFolderStack += value
        }
    }
    folderStackState.value = newFolderStack

    currentFolderState.value = f

    val previousFolderID = newFolderStack.lastOrNull()?.id.takeIf { newFolderStack.isNotEmpty() }
        ?: -1L

    setRequestedDirectoryId(previousFolderID)
}
