package participants

import app.chat.dto.Ward
import xo.c_2

/**
 * The participant type reads from "entityType" or "participantType"; guardians nest the same
 * shape, and every field may be absent.
 */
data class ParticipantDTO (
    @c_2("id")val id:String?=null,
    @c_2("firstName")val firstName:String?=null,
    @c_2("lastName")val lastName:String?=null,
    @c_2("email")val email:String?=null,
    @c_2("avatarUrl")val avatarUrl:String?=null,
   @c_2(value = "entityType", alternate = ["participantType"])
    val participantType: String?=null,
    @c_2("userId") val userId:String?=null,
    @c_2("guardians") val guardians:List<ParticipantDTO>?=null,
    @c_2("wards") val wards:List<Ward>? =null,
    @c_2("lastMessageReadAt") val lastMessageReadAt:Long?=null
)
