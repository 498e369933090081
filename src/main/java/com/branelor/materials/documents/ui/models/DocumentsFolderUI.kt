/*
 * Holds one folder of the documents screen: its id, name, files, subfolders and a stored item
 * count. It also merges subfolders and files into a single list for display.
 */
package com.branelor.materials.documents.ui.models

import androidx.annotation.Keep

@Keep
class DocumentsFolderUI(
    var folderId: Long = ROOT_FOLDER_ID,
    var folderName: String = "",
    var assets: List<DocumentsFileUI> = listOf(),
    var folders: List<DocumentsFolderUI> = listOf(),
    var itemsCount: Int = EMPTY_ASSETS
) : DocumentUI(folderId) {

    // Folders are listed before files
    fun getDocuments(): List<DocumentUI> {
        val documents = mutableListOf<DocumentUI>()
        if (folders.isNotEmpty()) {
            documents.addAll(folders)
        }
        if (assets.isNotEmpty()) {
            documents.addAll(assets)
        }
        return documents
    }

    /**
     * itemsCount is set on its own and is never derived from assets or folders; a new folder
     * defaults to ROOT_FOLDER_ID.
     */
    companion object {
        const val EMPTY_ASSETS = 0
        const val ROOT_FOLDER_ID = -1L
        const val SEARCH_TEMP_FOLDER_ID = -2L
    }
}
