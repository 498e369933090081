/*
 * Gson model of the root folder's files ("assets") and folders; absent keys stay null.
 */
package documents.remote.models

import com.google.gson.annotations.SerializedName

data class RootFolderResponse(
    @SerializedName("assets")
    val assets: List<FileResponse>? = null,
    @SerializedName("folders")
    val folders: List<FolderResponse>? = null,
)
