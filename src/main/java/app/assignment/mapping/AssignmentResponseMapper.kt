/*
 * Turns a nullable home-section response into a FeedPayload of events, combined-feed items, menus
 * and school meta, replacing each null value with an empty string, zero, false or an empty list so
 * the UI never receives nulls. Events also get shortened start and end labels, chosen by the
 * current month-day-year pattern, plus a time-range string. Menus are built from the response and
 * then have their month and weekday fields overwritten from the menu name when that name parses as
 * a date.
 */
package app.assignment.mapping

import app.events.model.EventUI
import app.feed.CombinedFeed
import app.feed.FeedPayload
import app.feed.Meta
import app.home.model.HomeSectionResponse
import app.menu.Menu
import formatting.FormatUtils
import app.util.booleanValueOrFalse
import app.util.formatDateOnly
import app.util.longValueOrZero
import app.util.parseDate
import app.util.reformatDate
import java.util.Calendar
import java.util.Locale

fun mapResponse(response: HomeSectionResponse?) = FeedPayload(
    response?.home?.events?.map { event ->
        // When both dates carry the same month text, only the day digits of one side are shown.
        val endDate = if (FormatUtils.currentDateTimeFormat().monthDayYearPattern == "MMM d yyyy") {
            // Filtering to letters drops digits, spaces and punctuation, so this compares only the
            // month text of the two dates.
            event.formattedStart.formatDateOnly().filter { it.isLetter() }.let { start ->
                val end = event.formattedEnd.formatDateOnly().filter { it.isLetter() }
                // The second check keeps both sides in full when start and end render identically,
                // so a single-day event is never cut down to bare digits.
                if (start == end && event.formattedStart.formatDateOnly() != event.formattedEnd.formatDateOnly()) {
                    event.formattedEnd.formatDateOnly().filter { it.isDigit() }
                } else {
                    event.formattedEnd.formatDateOnly()
                }
            }
        } else {
            event.formattedEnd.formatDateOnly()
        }

        // Under the month-first pattern the end side is the one trimmed, so the start stays whole;
        // any other pattern mirrors this and trims the start instead.
        val startDate = if (FormatUtils.currentDateTimeFormat().monthDayYearPattern == "MMM d yyyy") {
            event.formattedStart.formatDateOnly()
        } else {
            event.formattedStart.formatDateOnly().filter { it.isLetter() }.let { start ->
                val end = event.formattedEnd.formatDateOnly().filter { it.isLetter() }
                if (start == end && event.formattedStart.formatDateOnly() != event.formattedEnd.formatDateOnly()) {
                    event.formattedStart.formatDateOnly().filter { it.isDigit() }
                } else {
                    event.formattedStart.formatDateOnly()
                }
            }
        }
        // Arguments before startDate are positional and must follow EventUI's constructor order.
        // In parsedTime, a null start or end yields empty text on that side, so two null dates
        // produce " - ".
        EventUI(
            event.id.longValueOrZero(),
            event.title.orEmpty(),
            event.venue.orEmpty(),
            event.description.orEmpty(),
            event.allDay.booleanValueOrFalse(),
            event.formattedStart.orEmpty(),
            event.formattedEnd.orEmpty(),
            event.latitude.orEmpty(),
            event.longitude.orEmpty(),
            startDate = startDate,
            endDate = endDate,
            parsedTime = "${event.formattedStart?.reformatDate("yyyy-MM-dd HH:mm:ss", false).orEmpty()} - ${event.formattedEnd?.reformatDate("yyyy-MM-dd HH:mm:ss", false).orEmpty()}",
            customSectionId = event.customSectionId.longValueOrZero(),
        )
    }.orEmpty(),
    response?.home?.combinedFeed?.map { feed ->
        CombinedFeed(
            feed.id.longValueOrZero(),
            feed.title.orEmpty(),
            feed.content.orEmpty(),
            feed.contentText.orEmpty(),
            feed.status.orEmpty(),
            feed.timeAgo.orEmpty(),
            feed.author.orEmpty(),
            feed.authorAvatar.orEmpty(),
            feed.coverImage.orEmpty(),
            feed.link.orEmpty(),
            feed.source.orEmpty(),
            feed.liveFeedImages ?: emptyList(),
            feed.galleryImages ?: emptyList(),
            feed.imageLarge.orEmpty()
        )
    }.orEmpty(),
    response?.home?.menus?.map { menuResponse ->
        Menu(
            menuResponse.id.longValueOrZero(),
            menuResponse.name.orEmpty(),
            menuResponse.breakfast.orEmpty(),
            menuResponse.lunch.orEmpty(),
            menuResponse.dinner.orEmpty(),
            menuResponse.date.orEmpty(),
            menuResponse.month.orEmpty(),
            menuResponse.dayOfWeek.orEmpty(),
            menuResponse.dayOfMonth.orEmpty()
        ).also { menu ->
            menuResponse.name.orEmpty().parseDate()?.let { calendar ->
                val month = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()).orEmpty()
                // Month and weekday names use the device's default locale in short form, so their
                // text changes with system language.
                val dayOfWeek = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()).orEmpty()
                // Calendar days of the month run from 1, and toString adds no leading zero.
                val dayOfMonth = calendar[Calendar.DAY_OF_MONTH].toString()
                // These writes replace values copied from the response; if the name does not
                // parse, the response's own month and day fields stay.
                menu.month = month
                menu.dayOfWeek = dayOfWeek
                menu.dayOfMonth = dayOfMonth
            }
        }
    }.orEmpty(),
    Meta(
        schoolName = response?.meta?.schoolName.orEmpty(),
        logoUrl = response?.meta?.logoUrl.orEmpty()
    )
)
