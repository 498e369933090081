package documents.remote.models

import xo.c_2

/**
 * A missing inodes key leaves the list null, not empty.
 */
data class SearchDirectoryDTO(
    @c_2("inodes")
    val inodes: List<InodeDto>? = null,
)
