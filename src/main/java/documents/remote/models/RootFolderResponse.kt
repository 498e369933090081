package documents.remote.models

import xo.c_2

/**
 * Either list may be null when the payload omits it; treat null as empty.
 */
data class RootFolderResponse(
    @c_2("assets")
    val assets: List<FileResponse>? = null,
    @c_2("folders")
    val folders: List<FolderResponse>? = null,
)
