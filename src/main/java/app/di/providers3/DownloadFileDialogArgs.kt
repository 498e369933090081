/*
 * Rebuilds the download dialog's arguments from a Bundle: a required, non-null "file" entry and an
 * optional share flag. A missing or null "file" throws IllegalArgumentException; a file type that
 * is neither Parcelable nor Serializable throws UnsupportedOperationException.
 */
package app.di.providers3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import java.io.Serializable

data class DownloadFileDialogArgs(
        val file: DocumentsFileUI,
        val shareFile: Boolean = false) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): DownloadFileDialogArgs {
            // Set so that unmarshalling the file entry can find the app's own classes.
            bundle.classLoader = DownloadFileDialogArgs::class.java.classLoader
            val __file : DocumentsFileUI?
            if (bundle.containsKey("file")) {
                if (Parcelable::class.java.isAssignableFrom(DocumentsFileUI::class.java) ||
                        Serializable::class.java.isAssignableFrom(DocumentsFileUI::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    __file = bundle.get("file") as DocumentsFileUI?
                } else {
                    throw UnsupportedOperationException(DocumentsFileUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__file == null) {
                    throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue")
            }
            val __shareFile : Boolean
            // The flag is read from the key "share_file", not "shareFile"; when that key is absent
            // it falls back to false, matching the constructor default.
            if (bundle.containsKey("share_file")) {
                __shareFile = bundle.getBoolean("share_file")
            } else {
                __shareFile = false
            }
            return DownloadFileDialogArgs(__file, __shareFile)
        }
    }
}
