/*
 * Parcelable record of one editor image; getImagePath returns the local file's absolute path when
 * imageFile is set, otherwise imageWebUrl.
 */
package app.imageeditor

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.File

@Parcelize
data class ImageEdit(
    @JvmField var uri: Uri,
    @JvmField var imageWebUrl: String,
    @JvmField var imageDescription: String,
    @JvmField var selected: Boolean,
    @JvmField var position: Int,
    @JvmField var imageFile: File?
): Parcelable {
    fun getImagePath(): String {
        return imageFile?.absolutePath ?: imageWebUrl
    }
}
