/*
 * Supplies the athletics scores' paging source factory to dependency injection. Each get builds a
 * new factory from the current schedule repository and score mapper providers.
 */
package athleticsscores

import app.athletics2.AthleticsScoreMapper
import app.athletics3.AthleticsScoresSourceFactory
import app.scores.schedule.ScheduleRepository
import dagger.internal.Factory
import javax.inject.Provider

/** Makes the athletics scores' paging source factory; [index] 0 is its only binding. */
class AthleticsScoresSourceProvider(
    private val repositoryProvider: Provider<ScheduleRepository>,
    private val mapperProvider: Provider<AthleticsScoreMapper>,
    private val index: Int,
) : Factory<AthleticsScoresSourceFactory> {
    override fun get(): AthleticsScoresSourceFactory =
        AthleticsScoresSourceFactory(repositoryProvider.get(), mapperProvider.get())
}
