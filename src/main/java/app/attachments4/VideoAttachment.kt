/*
 * Holds a video's optional URI and file name as a value.
 */
package app.attachments4

import android.net.Uri

data class VideoAttachment(
    val uri: Uri? = null,
    val fileName: String = ""
) {
    override fun toString(): String {
        return "VideoAttachment(fileName=$fileName, uri=$uri)"
    }

    override fun hashCode(): Int {
        // A null URI adds 0, so the name alone sets the hash.
        return fileName.hashCode() * 31 + (uri?.hashCode() ?: 0)
    }
}
