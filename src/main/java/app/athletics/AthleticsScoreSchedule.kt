/*
 * Describes one athletics game or event: a nullable id, then teams, scores, title, address, date
 * parts, time and coordinates as nullable strings, plus two display flags and a list of score
 * lines.
 */
package app.athletics

data class AthleticsScoreSchedule(
    val id: Long?,
    val awayScore: String?,
    val awayTeam: String?,
    val homeScore: String?,
    val homeTeam: String?,
    val title: String?,
    val address: String?,
    val formattedDate: String?,
    val day: String?,
    val month: String?,
    val year: String?,
    val time: String?,
    val latitude: String?,
    val longitude: String?,
    val isVersus: Boolean,
    val multiLine: Boolean,
    val scoreLines: List<AthleticsScoreLine>
) {
    /**
     * The no-argument form sets id to 0 rather than null, and leaves every other field null, false
     * or empty.
     */
    constructor() : this(
        id = 0,
        awayScore = null,
        awayTeam = null,
        homeScore = null,
        homeTeam = null,
        title = null,
        address = null,
        formattedDate = null,
        day = null,
        month = null,
        year = null,
        time = null,
        latitude = null,
        longitude = null,
        isVersus = false,
        multiLine = false,
        scoreLines = emptyList()
    )
}
