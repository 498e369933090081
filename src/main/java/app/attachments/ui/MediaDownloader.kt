package app.attachments.ui

import android.os.ParcelFileDescriptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Streams a URL into a caller-supplied file descriptor on the IO dispatcher; SupervisorJob keeps
 * one failed download from cancelling others.
 */
class MediaDownloader {

    private val scope = CoroutineScope(SupervisorJob())
    fun download(
        url: String,
        fileDescriptor: ParcelFileDescriptor?,
        listener: DownloadListener2
    ) {
        scope.launch(Dispatchers.IO) {
            // This only reports the error and does not return, so the copy still runs with a null
            // descriptor.
            fileDescriptor ?: listener.onError("FileDescriptor is null")

            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            var connection: HttpURLConnection? = null

            try {
                val downloadUrl = URL(url)
                connection = downloadUrl.openConnection() as HttpURLConnection
                connection.connect()
                inputStream = connection.inputStream
                outputStream = FileOutputStream(fileDescriptor?.fileDescriptor)
                // Copies in 4096-byte chunks; onProgress fires once per chunk and carries no byte
                // count.
                val buffer = ByteArray(4096)  // 4KB buffer size
                var bytesRead: Int
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    listener.onProgress()
                    outputStream.write(buffer, 0, bytesRead)
                }

            } catch (e: Exception) {
                // Listener callbacks here run on the IO thread, unlike onSuccess which is posted
                // to Main.
                listener.onError(e.message.orEmpty())
                e.printStackTrace()
            } finally {
                try {
                    outputStream?.close()
                    inputStream?.close()
                } catch (e: IOException) {
                    listener.onError(e.message.orEmpty())
                }
                connection?.disconnect()
                // Launched from finally, so onSuccess is posted even after onError, and it
                // receives the URL, not a file path.
                scope.launch(Dispatchers.Main) {
                    listener.onSuccess(url)
                }
            }
        }
    }

    /**
     * onError may be called more than once per download, and alongside onSuccess.
     */
    interface DownloadListener2 {
        fun onProgress()
        fun onSuccess(filePath: String)
        fun onError(message: String)
    }
}
