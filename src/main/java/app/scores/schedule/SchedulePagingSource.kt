/*
 * Loads one page of scores and schedules from the network and maps the response into an
 * AthleticsScorePage. It plugs into NetworkBoundResource by supplying the fetch through the
 * repository's ScheduleApi and the cloud mapping. The disk mapping returns only an empty page. The
 * constructor's filter ids, date, page and page size go to the API unchanged.
 */
package app.scores.schedule

import app.athletics.AthleticsScoreLine
import app.athletics.AthleticsScorePage
import app.athletics.AthleticsScoreSchedule
import app.base.BaseModel
import app.network4.NetworkBoundResource
import app.util.booleanValueOrFalse
import app.util.longValueOrZero
import athletics.model.AthleticsResponse

class SchedulePagingSource constructor(
    private val repository: ScheduleRepository,
    val pageSize: Int,
    val filterIds: String,
    val date: String?,
    val page: Int
) : NetworkBoundResource<AthleticsScorePage, AthleticsResponse?, AthleticsResponse>() {

    override suspend fun fetchFromNetwork() = repository.api.fetchScoresSchedules(
        filter_ids = filterIds,
        date = date,
        page = page,
        page_size = pageSize
    )

    override fun mapCloudToDomain(cloud: AthleticsResponse): AthleticsScorePage {

        val schedules = mutableListOf<AthleticsScoreSchedule>()

        // A response without scoresSchedules leaves the list empty but still yields a page.
        // Missing DTO fields become defaults: empty strings, zero for the id, false for the flags
        // and an empty list for absent score lines.
        cloud?.scoresSchedules?.forEach { scheduleDTO ->

            schedules.add(
                element = AthleticsScoreSchedule(
                    id = scheduleDTO.id.longValueOrZero(),
                    awayScore = scheduleDTO.awayScore.orEmpty(),
                    awayTeam = scheduleDTO.awayTeam.orEmpty(),
                    homeScore = scheduleDTO.homeScore.orEmpty(),
                    homeTeam = scheduleDTO.homeTeam.orEmpty(),
                    title = scheduleDTO.title.orEmpty(),
                    address = scheduleDTO.address.orEmpty(),
                    formattedDate = scheduleDTO.formattedDate.orEmpty(),
                    day = scheduleDTO.day.orEmpty(),
                    month = scheduleDTO.month.orEmpty(),
                    year = scheduleDTO.year.orEmpty(),
                    time = scheduleDTO.time.orEmpty(),
                    latitude = scheduleDTO.latitude.orEmpty(),
                    longitude = scheduleDTO.longitude.orEmpty(),
                    isVersus = scheduleDTO.isVersus.booleanValueOrFalse(),
                    multiLine = scheduleDTO.multiLine.booleanValueOrFalse(),
                    scoreLines = if (scheduleDTO.scoreLines != null) scheduleDTO.scoreLines.map { lineDTO ->
                        AthleticsScoreLine(
                            id = lineDTO.id.orEmpty(),
                            text = lineDTO.text.orEmpty(),
                            isPrimary = lineDTO.isPrimary.booleanValueOrFalse()
                        )
                    } else listOf()
                )
            )

        }

        // The range is computed from the response meta, the number of schedules actually mapped
        // and the requested page size.
        val pageable = BaseModel.calculatePageRange(
            meta = cloud?.meta,
            loadedItemCount = schedules.size,
            initialPageSize = pageSize
        )

        // The range's start becomes the page number and its end becomes the page size.
        return AthleticsScorePage(
            pageNumber = pageable.start,
            pageSize = pageable.end,
            scoresSchedules = schedules
        )

    }

    /**
     * No stored data is read; the disk value is ignored and a default page is returned.
     */
    override fun mapDiskToDomain(disk: AthleticsResponse?): AthleticsScorePage {
        return AthleticsScorePage()
    }

    /**
     * This always reports false; what NetworkBoundResource does with that is decided in the base
     * class.
     */
    override fun isNetworkEnabled(): Boolean = false


}
