/*
 * Actions on documents: showing options accepts any Document, while opening the viewer is typed to
 * take only a DocumentFile.
 */
package documents

import com.branelor.materials.documents.ui.models.Document
import com.branelor.materials.documents.ui.models.DocumentFile

sealed class DocumentViewerAction {

    abstract val document: Document

    data class ShowDocumentOptions(override val document: Document) : DocumentViewerAction()

    data class OpenDocumentViewer(override val document: DocumentFile) : DocumentViewerAction()
}
