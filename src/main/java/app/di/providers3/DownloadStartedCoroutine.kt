/*
 * Shows the download-started message through the fragment's view model.
 */
package app.di.providers3

import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.sciotovalleyoh.R

suspend fun downloadStarted(fragment: DocumentsFragment) {
    fragment.viewModel.showMessage(
        R.string.document_download
    )
}
