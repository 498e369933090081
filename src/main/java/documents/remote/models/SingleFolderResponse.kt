/*
 * Gson wrapper for one folder under "folder", null if absent.
 */
package documents.remote.models

import com.google.gson.annotations.SerializedName

data class SingleFolderResponse(
    @SerializedName("folder")
    val folder: FolderResponse? = null,
)
