package files

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import androidx.core.content.ContextCompat
import javax.inject.Inject

/**
 * Downloads documents through the system DownloadManager into the public downloads folder, and
 * reports the final status (DownloadManager.STATUS_*) of each download it started to the status
 * observer.
 */
class DownloadFileManager @Inject constructor() {

    /** The completion receiver while one is registered (on the screen's context), else null. */
    var receiver: BroadcastReceiver? = null

    private var statusObserver: ((Int) -> Unit)? = null
    private val downloadIds = mutableSetOf<Long>()

    /** Reports downloads that finish from now on to observer. */
    fun startDownload(context: Context, observer: (Int) -> Unit) = setStatusObserver(context, observer)

    /**
     * Makes observer the one that hears of finished downloads, registering the completion receiver
     * on context unless it is registered already.
     */
    fun setStatusObserver(context: Context, observer: (Int) -> Unit) {
        statusObserver = observer
        if (receiver == null) {
            val completeReceiver = DownloadCompleteReceiver()
            ContextCompat.registerReceiver(
                context,
                completeReceiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                ContextCompat.RECEIVER_EXPORTED
            )
            receiver = completeReceiver
        }
    }

    /** Queues the file at url for download as fileName, with the system's progress notification. */
    fun download(context: Context, fileName: String, url: String) {
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadIds.add(manager.enqueue(request))
    }

    /** Stops reporting: unregisters the receiver from context and forgets the observer. */
    fun stopDownload(context: Context) {
        receiver?.let { context.unregisterReceiver(it) }
        receiver = null
        statusObserver = null
    }

    /** Reads the status of each finished download this manager started and passes it on. */
    private inner class DownloadCompleteReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            if (!downloadIds.remove(id)) return
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            manager.query(DownloadManager.Query().setFilterById(id)).use { cursor ->
                if (cursor.moveToFirst()) {
                    val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                    statusObserver?.invoke(status)
                }
            }
        }
    }
}
