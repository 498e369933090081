/*
 * Wraps a list of FileResponse entries, and results stays null, not empty, when the key is absent.
 */
package documents.remote.models

import com.google.gson.annotations.SerializedName

data class FileSearchResponse(
    @SerializedName("results")
    val results: List<FileResponse>? = null
)
