/*
 * UI model for one scheduled game or result, with nullable display strings for the teams, scores,
 * place, date parts, time and coordinates, plus layout flags and its score lines. The no-argument
 * constructor gives an empty instance, and isChanged is a mutable flag held outside the data-class
 * constructor.
 */
package app.athletics2

data class AthleticsScoreScheduleUI(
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
    val scoreLines: List<AthleticsScoreLineUI>
) {
    /**
     * Being declared in the body, this flag takes no part in the generated equals, hashCode, copy
     * or toString, so two instances differing only here compare equal.
     */
    var isChanged: Boolean = false

    /** The two teams, home first, as a game's two-line title names them. */
    val firstTeamName: String?
        get() = homeTeam
    val secondTeamName: String?
        get() = awayTeam

    /**
     * Blank instance: id 0L, every string null, both flags false and an empty mutable list of
     * score lines.
     */
    constructor() :
            this(0L, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, mutableListOf())
}
