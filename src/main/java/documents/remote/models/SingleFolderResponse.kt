package documents.remote.models

import xo.c_2

/**
 * The folder is null when the response omits it.
 */
data class SingleFolderResponse(
    @c_2("folder")
    val folder: FolderResponse? = null,
)
