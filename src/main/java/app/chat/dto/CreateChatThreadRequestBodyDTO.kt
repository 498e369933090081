/*
 * Gson body for creating a thread in a class; reading also accepts participant_user_ids for
 * participantIds.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

data class CreateChatThreadRequestBodyDTO(

    @SerializedName("classId")
    val classId: String,

    @SerializedName("participantUserIds", alternate = ["participant_user_ids"])
    val participantIds: List<String>
)
