/*
 * Reacts to a download-complete broadcast for the download that a DownloadFileDialog tracks. It
 * looks up that download's status through the dialog's DownloadManager and shows a success toast
 * when the status is successful. It then dismisses the dialog's window if one exists.
 */
package app.di.providers3

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.branelor.materials.documents.ui.DownloadFileDialog
import com.branelor.sciotovalleyoh.R

class DownloadCompleteReceiver(private val dialog: DownloadFileDialog) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or a missing extra gives -1, which matches only if the dialog's downloadId
        // is also -1.
        val downloadIdFromIntent =
            intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) ?: -1
        if (dialog.downloadId == downloadIdFromIntent) {
            val manager = dialog.downloadManager
            val cursor = manager.query(
                DownloadManager.Query().setFilterById(
                    downloadIdFromIntent
                )
            )
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                val status = cursor.getInt(columnIndex)
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    Toast.makeText(
                        dialog.requireContext(),
                        R.string.success_file_download,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            cursor.close()
        }
        // Dismissal also runs for broadcasts about other downloads and for failed ones.
        dialog.dialog?.dismiss()
    }
}
