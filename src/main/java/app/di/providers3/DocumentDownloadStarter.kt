/*
 * Posts a loading view state with the document download label to the preview fragment's view
 * model, launched in the view model's own scope rather than the fragment's.
 */
package app.di.providers3

import app.common.Event
import com.branelor.core_ui.ViewState
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.sciotovalleyoh.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DocumentDownloadStarter(val fragment: DocumentPreviewFragment) {

    fun start() = with(fragment) {
        with(documentViewModel) {
            viewModelScope.launch {
                state.value = Event(ViewState(true, R.string.document_download, false))
            }
        }

    }
}
