/*
 * Wraps one page of stream entries, returned by both list calls in ClassroomApi, with paging
 * tokens.
 */
package app.classroom

import pagination.RoomsMetaResponse
import com.google.gson.annotations.SerializedName

/**
 * meta is filled from either page_info or pageInfo.
 */
data class StreamListDTO(
    @SerializedName("streamObjects")
    val streamList: List<StreamDTO>? = null,

    @SerializedName("nextPageToken")
    val nextPageToken: String? = null,

    @SerializedName("previousPageToken")
    val previousPageToken: String? = null,

    @SerializedName(value = "page_info", alternate = ["pageInfo"])
    val meta: RoomsMetaResponse? = null
)
