/*
 * Holds the ScheduleApi that SchedulePagingSource calls, plus an AppHost mapper.
 */
package app.scores.schedule

import app.base.AppHost

class ScheduleRepository constructor(
    val api: ScheduleApi,
    val mapper: AppHost
) {



}
