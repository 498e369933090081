/*
 * Maps a DownloadManager status code to user feedback, running on the fragment's view lifecycle
 * scope so the work stops with the view. Success shows a message. Failure logs the selected
 * document's name and sets an error view state. Any other code is only logged.
 */
package app.di.providers3

import android.app.DownloadManager
import androidx.lifecycle.lifecycleScope
import timber.log.Timber
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.sciotovalleyoh.R
import kotlinx.coroutines.launch

class DownloadStatusObserver2(
    private val fragment: DocumentsFragment,
) : (Int) -> Unit {
    override fun invoke(downloadStatus: Int) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            when (downloadStatus) {
                DownloadManager.STATUS_SUCCESSFUL -> {
                    fragment.viewModel.showMessage(
                        R.string.success_file_download,
                    )
                }

                DownloadManager.STATUS_FAILED -> {
                    Timber.d("Cant download file: ${fragment.selectedDocument.name}")
                    fragment.viewModel.setViewState(false, true, R.string.cant_download_file)
                }

                else -> {
                    Timber.i("Current Download Status: $downloadStatus")
                }
            }
        }
    }
}
