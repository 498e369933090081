/*
 * Gson model for a participant list split into nullable students and teachers.
 */
package participants

import com.google.gson.annotations.SerializedName

data class ParticipantListDTO (
    @SerializedName("students") val students: List<ParticipantDTO>? = null,
    @SerializedName("teachers") val teachers: List<ParticipantDTO>?  = null
)
