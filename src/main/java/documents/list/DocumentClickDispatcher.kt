package documents.list

import com.branelor.materials.documents.ui.models.DocumentFile
import documents.DocumentViewerAction

/**
 * Both the open button and the whole row open the same file, so a tap anywhere on the row acts
 * alike.
 */
fun DocumentFileViewHolder.bind(documentFile: DocumentFile, documentClickListener: (DocumentViewerAction) -> Unit) {
    binding.apply {
        setDocumentFile(documentFile)
        openButton.setOnClickListener {
            documentClickListener(DocumentViewerAction.ShowDocumentOptions(documentFile))
        }
        root.setOnClickListener {
            documentClickListener(DocumentViewerAction.ShowDocumentOptions(documentFile))
        }
        // Applies the new bindings at once so a recycled row never shows the previous item's data.
        executePendingBindings()
    }
}
