package pritavo

import app.base.AppHost
import app.scores.schedule.ScheduleApi
import app.scores.schedule.ScheduleRepository
import dagger.internal.Factory
import javax.inject.Provider

/** Makes the athletics schedule's repository from its API and mapper; [index] 1 is its only binding. */
class PritaVoFactory(
    private val apiProvider: Provider<ScheduleApi>,
    private val mapperProvider: Provider<AppHost>,
    private val index: Int,
) : Factory<ScheduleRepository> {
    override fun get(): ScheduleRepository = ScheduleRepository(apiProvider.get(), mapperProvider.get())
}
