/*
 * Holds one page of athletics schedules, with the page number and page size both defaulting to 1.
 */
package app.athletics

class AthleticsScorePage(
    val pageNumber: Int = 1,
    val pageSize: Int = 1,
    val scoresSchedules: List<AthleticsScoreSchedule> = emptyList()
)
