/*
 * Gson request body for finding a chat thread by class id, client id and participant ids. Equality
 * and hashing cover all three fields.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

class FindChatThreadRequest(
	@SerializedName(value = "class_id", alternate = ["classId"])
	private val classId: String,
	@SerializedName(value = "participantUserIds", alternate = ["participant_user_ids"])
	private val participantIds: MutableList<String>,
	@SerializedName(value = "client_id", alternate = ["clientId"])
	private val clientId: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FindChatThreadRequest) return false

        if (classId != other.classId) return false
        if (clientId != other.clientId) return false
        // List equality depends on order, so the same participant ids in a different order make
        // two requests unequal.
        if (participantIds != other.participantIds) return false

        return true
    }

    override fun hashCode(): Int {
        var result = classId.hashCode()
        result = 31 * result + clientId.hashCode()
        result = 31 * result + participantIds.hashCode()
        return result
    }

    override fun toString(): String {
        return "FindChatThreadRequestBodyDTO(" +
                "classId=$classId, " +
                "clientId=$clientId, " +
                "participantIds=$participantIds" +
                ")"
    }
}
