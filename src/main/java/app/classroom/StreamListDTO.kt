package app.classroom

import pagination.RoomsMetaResponse
import xo.c_2

/**
 * Page info is read from either "page_info" or "pageInfo", whichever the response uses.
 */
data class StreamListDTO(
    @c_2("streamObjects")
    val streamList: List<StreamDTO>? = null,

    @c_2("nextPageToken")
    val nextPageToken: String? = null,

    @c_2("previousPageToken")
    val previousPageToken: String? = null,

    @c_2(value = "page_info", alternate = ["pageInfo"])
    val meta: RoomsMetaResponse? = null
)
