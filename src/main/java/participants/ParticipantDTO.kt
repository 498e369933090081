/*
 * Gson model of a chat participant. Every field is nullable and defaults to null, so keys absent
 * from the JSON stay null. Guardians nest as further ParticipantDTO objects.
 */
package participants

import app.chat.dto.Ward
import com.google.gson.annotations.SerializedName

data class ParticipantDTO (
    @SerializedName("id")val id:String?=null,
    @SerializedName("firstName")val firstName:String?=null,
    @SerializedName("lastName")val lastName:String?=null,
    @SerializedName("email")val email:String?=null,
    @SerializedName("avatarUrl")val avatarUrl:String?=null,
   @SerializedName(value = "entityType", alternate = ["participantType"])
    val participantType: String?=null,
    @SerializedName("userId") val userId:String?=null,
    @SerializedName("guardians") val guardians:List<ParticipantDTO>?=null,
    @SerializedName("wards") val wards:List<Ward>? =null,
    @SerializedName("lastMessageReadAt") val lastMessageReadAt:Long?=null
)
