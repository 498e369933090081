/*
 * Binds a folder row by setting the folder on its binding and making the open button send a
 * show-options action, then applies the bindings immediately.
 */
package documents.list

import com.branelor.materials.documents.ui.models.DocumentFolder
import documents.DocumentViewerAction

fun DocumentFolderViewHolder.bind(documentFolder: DocumentFolder, documentClickListener: (DocumentViewerAction) -> Unit) {
    binding.apply {
        setFolder(documentFolder)
        openButton.setOnClickListener {
            documentClickListener(DocumentViewerAction.ShowDocumentOptions(documentFolder))
        }
        executePendingBindings()
    }
}
