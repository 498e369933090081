/*
 * Gson model of one page of thread messages: the message list, tokens for the next and previous
 * pages, page info and participants. Every field except messages may be absent and then defaults
 * to null; all fields are mutable.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName
import pagination.RoomsMetaResponse
import participants.ParticipantDTO

data class ChatThreadMessagesDTO(

    @SerializedName("messages")
    var messages: List<MessageDTO>,

    @SerializedName("next_page_token", alternate = ["nextPageToken"])
    var nextPageToken: String? = null,

    @SerializedName("previous_page_token", alternate = ["previousPageToken"])
    var previousPageToken: String? = null,

    @SerializedName("page_info", alternate = ["pageInfo"])
    var meta: RoomsMetaResponse? = null,

    @SerializedName("participants")
    var participants: List<ParticipantDTO>? = null

)
