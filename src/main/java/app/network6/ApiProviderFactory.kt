/*
 * Dagger Factory whose kind picks what get builds: 0 makes a LiveFeedsApi and 1 a ScheduleApi,
 * both from the provided Retrofit. Any other kind builds CalendarEventsDependencies from a
 * SectionMenuService and a MenuHost.
 */
package app.network6

import dagger.internal.Factory
import dagger.internal.Preconditions
import app.scores.schedule.ScheduleApi
import app.menu.AdapterProvider
import app.menu.MenuHost
import app.calendarevents.CalendarEventsDependencies
import app.menus.api.SectionMenuService
import javax.inject.Provider
import retrofit2.Retrofit
import app.feeds.api.LiveFeedsApi

class ApiProviderFactory(
    val anchor: Any,
    val retrofit: Provider<*>,
    val kind: Int,
) : Factory<Any> {

    /**
     * Uses kind 2, so get takes the else branch, and anchor is cast to a Provider.
     */
    constructor(retrofit: Provider<*>) : this(AdapterProvider.SingletonHolder.INSTANCE, retrofit, 2)

    /**
     * retrofit must yield a Retrofit for kinds 0 and 1, but a SectionMenuService otherwise, or the
     * cast throws ClassCastException.
     */
    override fun get(): Any = when (kind) {
        0 -> {
            val instance = (retrofit.get() as Retrofit)
                .create(LiveFeedsApi::class.java)
            // The created service is passed to checkNotNullFromProvides before it is returned.
            Preconditions.checkNotNullFromProvides(instance)
            instance
        }
        1 -> {
            val instance = (retrofit.get() as Retrofit)
                .create(ScheduleApi::class.java)
            Preconditions.checkNotNullFromProvides(instance)
            instance
        }
        else -> CalendarEventsDependencies(
            api = retrofit.get() as SectionMenuService,
            mapper = (anchor as Provider<*>).get() as MenuHost,
        )
    }
}
