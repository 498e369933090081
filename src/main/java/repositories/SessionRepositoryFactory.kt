package repositories

import app.attachments.mapping.SessionRepository
import app.feeds.api.LiveFeedsApi
import compat.LegacyCompat
import dagger.internal.Factory
import javax.inject.Provider

/** Makes the live feed's repository from its API and mapper; [index] 1 is its only binding. */
class SessionRepositoryFactory(
    private val apiProvider: Provider<LiveFeedsApi>,
    private val mapperProvider: Provider<LegacyCompat>,
    private val index: Int,
) : Factory<SessionRepository> {
    override fun get(): SessionRepository = SessionRepository(apiProvider.get(), mapperProvider.get())
}
