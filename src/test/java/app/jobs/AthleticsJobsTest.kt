/*
 * Drives the app's Athletics section through AppDriver under HostRunner and checks the games the
 * test server serves. It covers the list, a row's expansion, team filtering and the query it
 * sends, the calendar's game-day dots and day choice, and the intents a game row starts. Each test
 * opens its own AppDriver inside use and starts with launch().openSection("Athletics"). Views are
 * found by resource-id name through byId and id. After each click, idle() lets the main thread
 * settle before the assertions run.
 */
package app.jobs

import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import launcher.AppDriver
import launcher.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import com.branelor.sciotovalleyoh.R

/** The athletics section (scores and schedules) against the stand-in's games. */
@RunWith(HostRunner::class)
class AthleticsJobsTest {

    @Test
    fun browseScoresAndExpandAGame() = AppDriver().use { app ->
        app.launch().openSection("Athletics")
        val texts = app.screen().joinToString("\n")
        // The joined screen text is also the failure message, so a failing run prints what was
        // actually shown.
        assertTrue(texts, "Regional Final" in texts && "Westfall" in texts && "28" in texts)
        assertEquals(3, (app.byId("rv_athletics") as RecyclerView).adapter!!.itemCount)

        // getChildAt(0) is the first laid-out row; the click expands it in place, so the expanded
        // content is looked up inside that same row view.
        val row = (app.byId("rv_athletics") as RecyclerView).getChildAt(0)
        row.performClick(); app.idle()
        assertEquals(View.VISIBLE, row.findViewById<View>(app.id("athletics_item_expanded_content"))!!.visibility)
    }

    @Test
    fun filterByTeamsThenPickADate() = AppDriver().use { app ->
        app.launch().openSection("Athletics")
        val list = app.byId("rv_athletics") as RecyclerView

        app.tap("athletics_filter_text")
        assertTrue(app.tapInDialog("Football"))
        assertTrue(app.tapInDialog("Done"))
        // The chosen team reaches the server as filter_id=%5B5%5D, the URL-encoded list [5];
        // checking the recorded requests proves the filter was sent and not only applied on the
        // device.
        assertTrue(app.server.received.any { "/v2/s/1003/scores_schedules.json?filter_id=%5B5%5D&" in it })
        assertEquals(2, list.adapter!!.itemCount)
        // The filter label starts with the number of chosen teams, here 1.
        assertTrue((app.byId("athletics_filter_text") as TextView).text.trim().startsWith("1"))

        app.tap("athletics_menu_calendar")
        val month = app.calendarOn("2026-12")
        // Day cells are matched by their contentDescription, which holds the date as yyyy-MM-dd.
        fun day(date: String) = app.visible(month).first { it.contentDescription == date } as TextView
        // compoundDrawables is ordered left, top, right, bottom, so index 3 is the dot under the
        // day number, compared by the resource it was made from.
        fun dot(date: String) = shadowOf(day(date).compoundDrawables[3]).createdFromResId
        // the month's game days come from the stand-in: its answer may take a while on a busy machine
        app.until { dot("2026-12-19") == R.drawable.circle_small_primary_color }
        assertEquals(R.drawable.circle_small_primary_color, dot("2026-12-19"))
        day("2026-12-19").performClick(); app.idle()
        // Picking the day narrows the two Football games to the one on 2026-12-19.
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(app.screen().joinToString("\n").contains("State Semifinal"))

        // a day without games of the chosen team: the empty view instead of the list
        day("2026-12-18").performClick(); app.idle()
        assertEquals(0, list.adapter!!.itemCount)
        // byId finds the empty view but gives null for rv_athletics, so the empty view has taken
        // the list's place.
        assertTrue(app.byId("athletics_empty_view") != null && app.byId("rv_athletics") == null)
    }

    @Test
    fun aGamesScoreCalendarAndPlace() = AppDriver().use { app ->
        app.launch().openSection("Athletics")
        val row = (app.byId("rv_athletics") as RecyclerView).getChildAt(0)
        row.performClick(); app.idle()
        // The shadow records started activities in order, and each nextStartedActivity read takes
        // the next one, so the three clicks below must be read back in the order they are made.
        val started = shadowOf(app.activity)

        row.findViewById<View>(app.id("athletics_item_title"))!!.performClick(); app.idle()
        // The share goes out wrapped in a chooser, whose EXTRA_INTENT holds the actual share
        // intent with the text.
        val share = started.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!, share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Scioto Valley vs. Westfall"))

        row.findViewById<View>(app.id("athletics_item_calendar"))!!.performClick(); app.idle()
        val insert = started.nextStartedActivity
        assertEquals("Regional Final", insert.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals("Tiger Stadium, 100 School Rd", insert.getStringExtra(CalendarContract.Events.EVENT_LOCATION))

        row.findViewById<View>(app.id("athletics_item_location"))!!.performClick(); app.idle()
        // The location click opens a URI whose data carries the game's coordinates, checked by its
        // latitude.
        assertTrue(started.nextStartedActivity.data.toString().contains("39.7440"))
    }
}
