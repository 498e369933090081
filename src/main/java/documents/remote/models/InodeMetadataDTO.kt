/*
 * Holds the file details nested under an inode's metadata key, with file_size as a Long rather
 * than the String sizes used by DocumentDTO and FileResponse.
 */
package documents.remote.models

import com.google.gson.annotations.SerializedName

data class InodeMetadataDTO(
    @SerializedName("path")
    val path: String? = null,
    @SerializedName("file_size")
    val fileSize: Long? = null,
    @SerializedName("mime_group")
    val mimeGroup: String? = null,
    @SerializedName("mime_type")
    val mimeType: String? = null
)
