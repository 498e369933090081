/*
 * Holds one folder's subfolders and assets and builds the list to display from them. The documents
 * getter builds a new list on each read: a parent-folder entry first when the folder is below
 * root, then folders, then assets.
 */
package com.branelor.materials.documents.ui.models

import androidx.annotation.Keep

@Keep
data class DocumentFolder(
    var folderId: Long = ROOT_FOLDER_ID,
    var folderName: String? = null,
    var assets: List<Document> = emptyList(),
    var folders: List<Document> = emptyList(),
    var itemsCount: Int = EMPTY_ASSETS,
    var size: String = ""
) : Document(name = folderName) {

    val documents: List<Document>
        get() {
            val documents = mutableListOf<Document>()
            // Only positive-style ids above ROOT_FOLDER_ID get the entry; for example 5 adds it,
            // while -1 (root) and -2 (search temp) do not.
            if (folderId > ROOT_FOLDER_ID) {
                // The entry copies only this folder's name; its own id stays ROOT_FOLDER_ID and
                // its lists stay empty.
                val parentFolder = DocumentFolder(folderName = folderName).apply {
                    childFile = false
                    parentFolder = true
                }
                documents.add(parentFolder)
            }

            // folders go first, then assets
            folders.takeIf { it.isNotEmpty() }?.let { documents.addAll(it) }
            assets.takeIf { it.isNotEmpty() }?.let { documents.addAll(it) }

            return documents
        }

    companion object {
        const val ROOT_FOLDER_ID = -1L
        const val SEARCH_TEMP_FOLDER_ID = -2L
        const val EMPTY_ASSETS = 0
    }
}
