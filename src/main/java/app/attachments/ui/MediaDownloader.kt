/*
 * Copies the bytes at an HTTP URL into an already open file descriptor on the IO dispatcher,
 * reporting chunks, errors and completion through DownloadListener2. Each download call launches
 * its own coroutine in a scope backed by a SupervisorJob, so one failing download does not cancel
 * the others. onProgress and onError run on the IO thread, while onSuccess is posted to the main
 * dispatcher.
 */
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

class MediaDownloader {

    private val scope = CoroutineScope(SupervisorJob())
    fun download(
        url: String,
        fileDescriptor: ParcelFileDescriptor?,
        listener: DownloadListener2
    ) {
        scope.launch(Dispatchers.IO) {
            // Reports the error and stops here, so the copy never runs with a null descriptor.
            fileDescriptor ?: run {
                listener.onError("FileDescriptor is null")
                return@launch
            }

            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            var connection: HttpURLConnection? = null
            // Only the catch block sets this flag, and finally reads it to decide whether success
            // is reported.
            var failed = false

            try {
                val downloadUrl = URL(url)
                // For an error status of 400 or above, HttpURLConnection throws an IOException
                // when inputStream is read, and the catch block handles it.
                connection = downloadUrl.openConnection() as HttpURLConnection
                connection.connect()
                inputStream = connection.inputStream
                outputStream = FileOutputStream(fileDescriptor?.fileDescriptor)
                val buffer = ByteArray(4096)  // 4KB buffer size
                var bytesRead: Int
                // read returns -1 at end of stream. Each chunk of up to 4096 bytes triggers
                // onProgress before it is written, and no byte count is passed.
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    listener.onProgress()
                    outputStream.write(buffer, 0, bytesRead)
                }

            } catch (e: Exception) {
                listener.onError(e.message.orEmpty())
                failed = true
                e.printStackTrace()
            } finally {
                // The output stream is closed before the input stream, and the connection is
                // released afterwards whatever the outcome.
                try {
                    outputStream?.close()
                    inputStream?.close()
                } catch (e: IOException) {
                    listener.onError(e.message.orEmpty())
                }
                connection?.disconnect()
                // Launched from finally only when the copy did not fail, and it
                // receives the URL, not a file path.
                if (!failed) {
                    scope.launch(Dispatchers.Main) {
                        listener.onSuccess(url)
                    }
                }
            }
        }
    }

    interface DownloadListener2 {
        /**
         * Takes no arguments, so listeners only learn that another chunk arrived, not how much
         * data has been copied.
         */
        fun onProgress()
        fun onSuccess(filePath: String)
        fun onError(message: String)
    }
}
