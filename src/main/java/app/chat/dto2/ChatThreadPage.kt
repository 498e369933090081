/*
 * Gson model for one page of chat threads, with tokens for fetching the next and previous pages
 * and with page metadata. Each key is accepted in snake_case or camelCase and defaults to null.
 */
package app.chat.dto2

import com.google.gson.annotations.SerializedName
import pagination.RoomsMetaResponse

class ChatThreadPage(
    @SerializedName(value = "chat_threads", alternate = ["chatThreads"])
    val chatThreads: List<ChatThreadDTO?>? = null,

    @SerializedName(value = "next_page_token", alternate = ["nextPageToken"])
    val nextPageToken: String? = null,

    @SerializedName(value = "previous_page_token", alternate = ["previousPageToken"])
    val previousPageToken: String? = null,

    @SerializedName(value = "page_info", alternate = ["pageInfo"])
    val pageInfo: RoomsMetaResponse? = null
)
