/*
 * Turns page-numbered schedule results from the repository into list items for a paged list. Each
 * page request builds a new SchedulePagingSource with the same filter string and category, and its
 * result flow is returned as-is. When a page arrives, mapToItems converts each schedule into an
 * AthleticsScoreScheduleUI, along with its score lines. totalCount and pageCount read their values
 * straight from the loaded page.
 */
package app.athletics3

import app.athletics.AthleticsScorePage
import app.athletics2.AthleticsScoreLineUI
import app.athletics2.AthleticsScoreMapper
import app.athletics2.AthleticsScoreScheduleUI
import app.pagination.BaseListDataSource
import app.scores.schedule.ScheduleRepository
import app.scores.schedule.SchedulePagingSource
import app.common.UiState
import kotlinx.coroutines.flow.Flow

class AthleticsScoresPagingSource(
    private val repository: ScheduleRepository,
    private val mapper: AthleticsScoreMapper,
    private val filterIds: String,
    private val category: String?,
) : BaseListDataSource<AthleticsScoreScheduleUI, AthleticsScorePage>() {

    /**
     * A null id becomes 0 and each null text field becomes an empty string, so every schedule with
     * no id shares id 0 in the list. isVersus, multiLine and the score line fields are copied
     * without null handling.
     */
    override fun mapToItems(data: AthleticsScorePage): List<AthleticsScoreScheduleUI> =
        data.scoresSchedules.map { scoreSchedule ->
            AthleticsScoreScheduleUI(
                id = scoreSchedule.id ?: 0,
                awayScore = scoreSchedule.awayScore ?: "",
                awayTeam = scoreSchedule.awayTeam ?: "",
                homeScore = scoreSchedule.homeScore ?: "",
                homeTeam = scoreSchedule.homeTeam ?: "",
                title = scoreSchedule.title ?: "",
                address = scoreSchedule.address ?: "",
                formattedDate = scoreSchedule.formattedDate ?: "",
                day = scoreSchedule.day ?: "",
                month = scoreSchedule.month ?: "",
                year = scoreSchedule.year ?: "",
                time = scoreSchedule.time ?: "",
                latitude = scoreSchedule.latitude ?: "",
                longitude = scoreSchedule.longitude ?: "",
                isVersus = scoreSchedule.isVersus,
                multiLine = scoreSchedule.multiLine,
                scoreLines = scoreSchedule.scoreLines.map { scoreLine ->
                    AthleticsScoreLineUI(
                        id = scoreLine.id,
                        text = scoreLine.text,
                        isPrimary = scoreLine.isPrimary,
                    )
                }
            )
        }

    override fun totalCount(data: AthleticsScorePage) = data.pageSize
    override fun pageCount(data: AthleticsScorePage) = data.pageNumber

    override fun loadPage(
        page: Int,
        pageSize: Int
    ): Flow<UiState<AthleticsScorePage>> {
        // The filter ids arrive already formatted, as "[1,2,3]" or "", and a null category is
        // passed on unchanged. Because a new source is built on each call, nothing from an earlier
        // page is reused.
        return SchedulePagingSource(repository, pageSize, filterIds, category, page)
            .resultFlow
    }
}
