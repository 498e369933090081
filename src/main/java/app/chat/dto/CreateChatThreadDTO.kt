/*
 * Gson payload for posting into a chat thread: thread id, attachment ids, text content,
 * association, delivery id, and updateLastMessageReadAt as a string. Every field is required, and
 * the JSON keys mix snake case and camel case.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

data class CreateChatThreadDTO(

    @SerializedName("chat_thread_id",alternate = ["chatThreadId"])
    val chatThreadId: String,

    @SerializedName("attachment_ids",alternate = ["attachmentsIds"])
    val attachmentsIds: List<String>,

    @SerializedName("content")
    val content: String,

    @SerializedName("association")
    val chatThreadAssociationDTO: ChatThreadAssociationDTO,

    @SerializedName("deliveryId")
    val deliveryId: String,

    @SerializedName("updateLastMessageReadAt")
    val updateLastMessageReadAt:String

)
