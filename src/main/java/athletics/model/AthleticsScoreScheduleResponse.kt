/*
 * Gson model of one athletics event as sent by the server. It holds both teams and their scores, a
 * title, a place, date parts and coordinates, all kept as strings. It also carries versus and
 * multi-line flags and an optional list of score lines.
 */
package athletics.model

import com.google.gson.annotations.SerializedName

/**
 * Scores and coordinates stay as text, so they must be parsed before any arithmetic; the defaults
 * apply only when a key is absent, because an explicit JSON null overrides them.
 */
data class AthleticsScoreScheduleResponse(
    @SerializedName("id")
    val id: Long? = 0L,
    @SerializedName("away_score")
    val awayScore: String? = null,
    @SerializedName("away_team")
    val awayTeam: String? = null,
    @SerializedName("home_score")
    val homeScore: String? = null,
    @SerializedName("home_team")
    val homeTeam: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("formatted_date")
    val formattedDate: String? = null,
    @SerializedName("day")
    val day: String? = null,
    @SerializedName("month")
    val month: String? = null,
    @SerializedName("year")
    val year: String? = null,
    @SerializedName("time")
    val time: String? = null,
    @SerializedName("latitude")
    val latitude: String? = null,
    @SerializedName("longitude")
    val longitude: String? = null,
    @SerializedName("versus")
    val isVersus: Boolean? = false,
    @SerializedName("multi_line")
    val multiLine: Boolean? = false,
    @SerializedName("score_lines")
    val scoreLines: ArrayList<AthleticsScoreLineDTO>? = null
)
