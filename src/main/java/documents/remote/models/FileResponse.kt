/*
 * Describes one file entry read from JSON, with its URLs and size as strings. Because folder_id is
 * typed Any?, Gson stores whatever JSON type arrives, such as a Double for a number.
 */
package documents.remote.models

import com.google.gson.annotations.SerializedName

data class FileResponse(
    @SerializedName("file_extension")
    val fileExtension: String? = null,
    @SerializedName("file_name")
    val fileName: String? = null,
    @SerializedName("file_size")
    val fileSize: String? = null,
    @SerializedName("folder_id")
    val folderId: Any? = null,
    @SerializedName("short_url")
    val shortUrl: String? = null,
    @SerializedName("url")
    val url: String? = null
)
