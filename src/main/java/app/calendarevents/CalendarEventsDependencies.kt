/*
 * Bundles the menu service and MenuHost used by CalendarEventsFetcher.
 */
package app.calendarevents

import app.menu.MenuHost
import app.menus.api.SectionMenuService

class CalendarEventsDependencies(
    val api: SectionMenuService,
    val mapper: MenuHost
)
