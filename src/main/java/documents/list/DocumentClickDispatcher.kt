package documents.list

import com.branelor.materials.documents.ui.models.DocumentFile
import documents.DocumentViewerAction
import ward.list.ClickHandler

/**
 * The open button shows the file's options (as a folder row's does); a tap elsewhere on the row
 * opens the file in the viewer.
 */
fun DocumentFileViewHolder.bind(documentFile: DocumentFile, documentClickListener: (DocumentViewerAction) -> Unit) {
    binding.apply {
        setDocumentFile(documentFile)
        openButton.setOnClickListener {
            documentClickListener(DocumentViewerAction.ShowDocumentOptions(documentFile))
        }
        root.setOnClickListener(ClickHandler(1, documentClickListener, documentFile))
        // Applies the new bindings at once so a recycled row never shows the previous item's data.
        executePendingBindings()
    }
}
