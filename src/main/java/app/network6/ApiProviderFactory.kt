package app.network6

import ah.f_2
import app.scores.schedule.AthleticsAPI
import app.menu.AdapterProvider
import app.menu.MenuHost
import app.calendarevents.CalendarEventsDependencies
import app.menus.api.SectionMenuService
import xt.a0_2
import app.feeds.api.LiveFeedAPI

class ApiProviderFactory(
    val anchor: Any,
    val retrofit: pp.a_2<*>,
    val kind: Int,
) : lp.b_2<Any> {

    /**
     * This constructor always uses kind 2, so get() takes the calendar branch with the singleton
     * adapter provider as anchor.
     */
    constructor(retrofit: pp.a_2<*>) : this(AdapterProvider.SingletonHolder.INSTANCE, retrofit, 2)

    /**
     * Kind 0 builds the live feed API and kind 1 the athletics API from the retrofit provider; any
     * other kind builds calendar dependencies and needs anchor to be a provider.
     */
    override fun get(): Any = when (kind) {
        0 -> {
            val instance = (retrofit.get() as a0_2)
                .b(LiveFeedAPI::class.java)
            // The created service is passed to f_2.m before it is returned.
            f_2.m(instance)
            instance
        }
        1 -> {
            val instance = (retrofit.get() as a0_2)
                .b(AthleticsAPI::class.java)
            f_2.m(instance)
            instance
        }
        else -> CalendarEventsDependencies(
            menuApi = retrofit.get() as SectionMenuService,
            menuHost = (anchor as pp.a_2<*>).get() as MenuHost,
        )
    }
}
