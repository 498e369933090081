/*
 * Converts file-service models into the documents UI models, and those into options and detail
 * models. Folder building maps each child through the single-item conversion with the same root
 * flag, so children of the root get parentFolder false and children of other folders get true.
 * Files get a formatted size string, while folders keep the size as given.
 */
package documents

import com.branelor.materials.documents.ui.models.Document
import com.branelor.materials.documents.ui.models.DocumentDetail
import com.branelor.materials.documents.ui.models.Owner
import com.branelor.materials.documents.ui.models.DocumentFile
import com.branelor.materials.documents.ui.models.DocumentFolder
import com.branelor.materials.documents.ui.models.DocumentOptions
import app.files.Directory
import app.files.Document as Document2
import formatting.formatFileSize

object DocumentMapper {

    /**
     * Picks the subclass by isFolder, then sets the shared fields on either result: the id again,
     * childFile always true, and parentFolder as the inverse of isRoot.
     */
    fun toDocument(model: Document2, isRoot: Boolean): Document = if (model.isFolder) {
        DocumentFolder(
            folderId = model.id,
            folderName = model.name,
            itemsCount = model.childrenCount,
            size = model.size
        )
    } else {
        DocumentFile(
            fileSize = model.size.formatFileSize(),
            fileName = model.name,
            fileExtension = model.mimeType,
            url = model.downloadUrl
        )
    }.also {
        it.id = model.id
        it.childFile = true
        it.parentFolder = !isRoot
    }

    fun toFolder(model: Directory, isRoot: Boolean): DocumentFolder {
        // The root folder is built with id -1; the model id is assigned afterwards.
        val id = if (isRoot) -1L else model.id
        return DocumentFolder(
            id,
            model.name,
            assets = model.files.map { toDocument(it, isRoot) },
            folders = model.directories.map { toDocument(it, isRoot) }
        ).also {
            it.id = model.id
            it.rootDirectory = isRoot
            it.parentFolder = true
        }
    }

    /**
     * Every branch sets canDelete false, and only the folder branch sets isFolder. Any other
     * Document subclass keeps just its id.
     */
    fun toOptions(document: Document): DocumentOptions {
        return when (document) {
            is DocumentFolder -> {
                // A null folder name becomes an empty string, and mimeType is the fixed text
                // folder.
                DocumentOptions(
                    id = document.id,
                    name = document.folderName ?: "",
                    size = document.size,
                    mimeType = "folder",
                    canDelete = false,
                    isFolder = true
                )
            }
            is DocumentFile -> {
                DocumentOptions(
                    id = document.id,
                    name = document.fileName,
                    size = document.fileSize,
                    mimeType = document.fileExtension,
                    url = document.url,
                    canDelete = false
                )
            }
            else -> DocumentOptions(document.id, canDelete = false)
        }
    }

    /**
     * The details screen's model of a file or folder. As in toDocument, a file's byte size is
     * formatted for display and a folder's is kept as given.
     */
    fun toDetail(model: Document2): DocumentDetail = DocumentDetail(
        id = model.id,
        name = model.name,
        createdAt = model.createdAt,
        updatedAt = model.updatedAt,
        downloadUrl = model.downloadUrl,
        mimeType = model.mimeType,
        size = if (model.isFolder) model.size else model.size.formatFileSize(),
        owner = Owner(model.owner.arn, model.owner.avatar, model.owner.email, model.owner.name),
        groups = model.groups,
        childrenCount = model.childrenCount,
        isFolder = model.isFolder
    )
}
