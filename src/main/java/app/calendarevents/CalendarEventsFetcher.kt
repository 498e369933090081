/*
 * Loads one page of menus for a student through NetworkBoundResource and turns the response into a
 * MenuDirectory. The directory holds Menu items, a page range and a disclaimer label. Missing item
 * fields get defaults, and the date labels are rebuilt from a parsed Calendar when parsing
 * succeeds. fetchFromNetwork supplies the raw response, which mapCloudToDomain converts.
 */
package app.calendarevents

import app.base.BaseModel
import app.menu.Menu
import app.menu.MenuDirectory
import app.menu.MenuLabel
import app.network4.NetworkBoundResource
import app.util.AppUtils
import app.util.parseDate
import dining.response.MenusResponse
import java.util.Calendar
import java.util.Locale
import retrofit2.Response

class CalendarEventsFetcher(
    private val dependencies: CalendarEventsDependencies,
    private val page: Int,
    private val studentId: Long?,
    private val pageSize: Int,
) : NetworkBoundResource<MenuDirectory, MenuDirectory?, MenusResponse>() {

    override fun mapCloudToDomain(cloud: MenusResponse): MenuDirectory {
        val menuList: MutableList<Menu> = mutableListOf()

        // Missing fields default to 0 for id and to an empty string otherwise, so every Menu gets
        // non-null values.
        cloud?.menus?.map {

            val id = it.id ?: 0

            val name = it.name ?: ""

            val breakfast = it.breakfast ?: ""

            val lunch = it.lunch ?: ""

            val dinner = it.dinner ?: ""

            val date = it.date ?: ""

            val month = it.month ?: ""

            val dayOfWeek = it.dayOfWeek ?: ""

            val dayOfMonth = it.dayOfMonth ?: ""

            val menu = Menu(
                id,
                name,
                breakfast,
                lunch,
                dinner,
                date,
                month,
                dayOfWeek,
                dayOfMonth,
            )

            // When parseDate returns a Calendar, the month, weekday and day-of-month labels
            // replace the response's values; when it returns null, the response values stay.
            // Example: a Calendar for Tuesday 5 March under an English locale gives "Mar", "Tue"
            // and "5".
            val calendarFromDateString = AppUtils.parseDate(menu.name)

            calendarFromDateString?.let {
                val dayOfMonth: String = calendarFromDateString.get(Calendar.DAY_OF_MONTH).toString()

                val dayOfWeek: String = it.getDisplayName(
                    Calendar.DAY_OF_WEEK,
                    Calendar.SHORT,
                    Locale.getDefault()
                ) ?: ""

                val month: String = it.getDisplayName(
                    Calendar.MONTH,
                    Calendar.SHORT,
                    Locale.getDefault()
                ) ?: ""

                menu.month = month
                menu.dayOfWeek = dayOfWeek
                menu.dayOfMonth = dayOfMonth
            }

            menuList.add(menu)
        }

        // The range comes from the response meta, this page's item count and the requested page;
        // its start and end become page and pageCount.
        val pagination = BaseModel.calculatePageRange(cloud?.meta, menuList.size, page)
        val fdaStatement = cloud?.meta?.disclaimer?.fdaStatement
        val mobileLinkText = cloud?.meta?.disclaimer?.mobileLinkText

        // fdaStatement becomes the label's name and mobileLinkText its value; either is null when
        // meta or disclaimer is missing.
        val menuDisclaimer = MenuLabel(
            name = fdaStatement,
            value = mobileLinkText
        )
        return MenuDirectory(
            directory = menuList,
            page = pagination.start,
            pageCount = pagination.end,
            title = menuDisclaimer
        )
    }

    override fun mapDiskToDomain(disk: MenuDirectory?): MenuDirectory {
        return MenuDirectory()
    }

    override suspend fun fetchFromNetwork(): Response<MenusResponse> {
        // Argument order is studentId, pageSize, then page; studentId may be null.
        return dependencies.api.fetchMenus(
            studentId,
            pageSize,
            page
        )
    }

    override fun isNetworkEnabled(): Boolean = false
}
