/*
 * Reacts to download status codes from Android's DownloadManager for the preview fragment. A
 * failure logs the document name and posts an error state, success posts a success state, and any
 * other status, such as running or paused, is only logged.
 */
package app.di.providers3

import android.app.DownloadManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.common.Event
import app.logging.AppLogger
import com.branelor.core_ui.ViewState
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.sciotovalleyoh.R
import kotlinx.coroutines.launch

class DownloadStatusObserver(
    private val fragment: DocumentPreviewFragment
): (Int) -> Unit {

    override fun invoke(status: Int) {
        with (fragment) {
            // Work starts in the view's lifecycle scope, so nothing runs once the fragment's view
            // is gone, while the state write itself is launched in the view model's scope.
            viewLifecycleOwner.lifecycleScope.launch {
                when (status) {
                    DownloadManager.STATUS_FAILED -> {
                        AppLogger.logError("Cant download file: ${selectedDocument.name}")
                        with(documentViewModel) {
                            viewModelScope.launch {
                                state.value = Event(ViewState(false, R.string.cant_download_file, true))
                            }
                        }
                    }
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        with(documentViewModel) {
                            viewModelScope.launch {
                                state.value = Event(ViewState(false, R.string.success_file_download, false))
                            }
                        }
                    }
                    else -> AppLogger.log("Current Download Status: $status")
                }
            }
        }
    }
}
