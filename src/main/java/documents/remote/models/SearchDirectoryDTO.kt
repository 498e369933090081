/*
 * Gson model of search results: the matching inodes, or null if absent.
 */
package documents.remote.models

import com.google.gson.annotations.SerializedName

data class SearchDirectoryDTO(
    @SerializedName("inodes")
    val inodes: List<InodeDTO>? = null,
)
