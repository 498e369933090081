/*
 * Gson model of a response that carries a list of score and schedule entries and a pagination meta
 * block; each is null when the JSON omits it.
 */
package athletics.model

import com.google.gson.annotations.SerializedName
import pagination.LinksEnvelope

data class AthleticsResponse(

    @SerializedName("scores_schedules")
    val scoresSchedules: ArrayList<AthleticsScoreScheduleResponse>? = null,
    @SerializedName("meta")
    val meta: LinksEnvelope? = null
)
