/*
 * Actions on a document's options, each carrying the DocumentOptions it applies to.
 */
package documents

import com.branelor.materials.documents.ui.models.DocumentOptions

sealed class DocumentOptionsAction {

    abstract val options: DocumentOptions

    data class OpenDocumentDetail(override val options: DocumentOptions) : DocumentOptionsAction()

    data class DownloadDocument(override val options: DocumentOptions) : DocumentOptionsAction()
}
