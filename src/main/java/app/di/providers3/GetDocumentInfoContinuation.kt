/*
 * Loads one document's details into DocumentDetailsViewModel. It sets a loading state and then
 * collects the file-info stream for the id. A success writes the mapped detail, and a failure sets
 * an error state and logs.
 */
package app.di.providers3

import app.data.DocumentResult
import app.logging.AppLogger
import com.branelor.core_ui.ViewState
import com.branelor.sciotovalleyoh.R

class GetDocumentInfoContinuation(private val viewModel: DocumentDetailsViewModel, private val documentId: String) {
    suspend fun invoke() {
        viewModel.state.value = ViewState(isLoading = true)
        // collect suspends until the stream ends, so each emission in turn replaces the state.
        viewModel.fileInfo.observeFileInfo(documentId).collect { document ->
            when (document) {
                is DocumentResult.Success -> {
                    viewModel.state.value = ViewState()
                    viewModel.documentDetail.value = viewModel.mapper.toDetail(document.document)
                }
                is DocumentResult.Failure -> {
                    viewModel.state.value =
                        ViewState(isError = true, label = R.string.no_documents_error)
                    AppLogger.d("Couldnt get Document :$documentId info")
                }
            }
        }
    }
}
