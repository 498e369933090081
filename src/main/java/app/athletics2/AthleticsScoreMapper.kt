package app.athletics2

/**
 * Mapper handed to the athletics scores and schedules paging code with its repository; the paging sources map the
 * responses themselves, so it has no members of its own yet.
 */
class AthleticsScoreMapper
