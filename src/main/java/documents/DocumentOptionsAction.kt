package documents

import com.branelor.materials.documents.ui.models.DocumentOptions

/**
 * Actions taken from a document's options, each carrying those options.
 */
sealed class DocumentOptionsAction {

    abstract val document: DocumentOptions

    data class OpenDocumentDetail(override val document: DocumentOptions) : DocumentOptionsAction()

    data class DownloadDocument(override val document: DocumentOptions) : DocumentOptionsAction()
}
