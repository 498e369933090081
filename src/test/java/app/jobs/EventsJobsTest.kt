/*
 * Drives the events section through AppDriver and checks it against the sample events. A tapped
 * row expands, and its directions, share and calendar buttons each start an intent carrying the
 * event's data. The calendar test turns the month pager with calendarOn, picks days by their
 * content description, and checks the day dots, the list that follows and the pager loading more
 * years. The filter test picks a category in the dialog with tapInDialog, then checks the request,
 * the shorter list, and how a calendar date and Today narrow or widen it.
 */
package app.jobs

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.branelor.sciotovalleyoh.R
import androidx.recyclerview.widget.RecyclerView
import app.calendar3.CalendarMonthAdapter
import com.branelor.app.main.activity.MainActivity
import launcher.AppDriver
import launcher.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The events section (list, calendar, filters) against the stand-in's events. */
@RunWith(HostRunner::class)
class EventsJobsTest {

    @Test
    fun browseExpandAndOpenAnEventsPlace() = AppDriver().use { app ->
        app.launch().openSection("Events")
        // screen() gives the shown texts as lines; joining them lets one substring check cover
        // title and place, and the joined text doubles as the failure message.
        val texts = app.screen().joinToString("\n")
        assertTrue(texts, "Winter Concert" in texts && "SVHS Auditorium" in texts)

        // The first child of the list is its first bound row; clicking it must expand that row, so
        // its details view turns VISIBLE.
        val row = (app.byId("rv_events_list") as RecyclerView).getChildAt(0)
        row.performClick(); app.idle()
        assertEquals(View.VISIBLE, row.findViewById<View>(app.id("event_item_details"))!!.visibility)

        row.findViewById<View>(app.id("event_item_directions"))!!.performClick(); app.idle()
        // nextStartedActivity takes the activity the app last asked Robolectric to start, so each
        // button's intent is read right after its own click.
        val maps = shadowOf(app.activity).nextStartedActivity
        // The directions intent's data must carry the event's latitude and longitude as written in
        // the sample data.
        assertTrue(maps.data.toString(), "39.7445" in maps.data.toString() && "-82.9846" in maps.data.toString())

        row.findViewById<View>(app.id("event_item_share"))!!.performClick(); app.idle()
        // Sharing starts a chooser, so the real share intent is read from its EXTRA_INTENT, and
        // its text must name the event.
        val share = shadowOf(app.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Winter Concert"))

        row.findViewById<View>(app.id("event_item_calendar"))!!.performClick(); app.idle()
        val insert = shadowOf(app.activity).nextStartedActivity
        // Adding to the calendar is an ACTION_INSERT intent whose title extra is the event's name.
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals("Winter Concert", insert.getStringExtra("title"))
    }

    @Test
    fun calendarMarksEventDaysLoadsYearsAndPicksADate() = AppDriver().use { app ->
        app.launch().openSection("Events")
        app.tap("menu_calendar")
        val pager = app.calendarOn("2026-12")
        fun day(date: String) = app.visible(pager).first { it.contentDescription == date } as TextView
        // A day cell is a TextView whose content description is its date; its dot is the bottom
        // compound drawable (index 3 in left, top, right, bottom order), and the resource it came
        // from tells a marked day from an unmarked one.
        fun dot(date: String) = shadowOf(day(date).compoundDrawables[3]).createdFromResId
        assertEquals(R.drawable.circle_small_primary_color, dot("2026-12-17"))
        assertEquals(R.drawable.circle_small_transparent, dot("2026-12-18"))

        day("2026-12-17").performClick(); app.idle()
        // The picked day has two events, so the list holds two rows.
        assertEquals(2, (app.byId("rv_events_list") as RecyclerView).adapter!!.itemCount)
        // a day without events: the empty view instead of the list
        day("2026-12-18").performClick(); app.idle()
        assertTrue(app.byId("events_empty_view") != null && app.byText("Winter Concert") == null)

        // three years load first; paging into the first of them loads the one before it
        assertEquals(36, pager.adapter!!.itemCount)
        // 36 is three years of twelve months; index 5 lies in the first year, so one more year of
        // 12 loads and the count becomes 48.
        pager.setCurrentItem(5, false); app.idle()
        assertEquals(48, pager.adapter!!.itemCount)
    }

    @Test
    fun filterByCategoryThenTheCalendarsTodayShowsAllAgain() = AppDriver().use { app ->
        app.launch().openSection("Events")
        val list = app.byId("rv_events_list") as RecyclerView
        assertEquals(4, list.adapter!!.itemCount)

        app.tap("events_filter")
        assertTrue(app.tapInDialog("Academics") && app.tapInDialog("Done"))
        // server.received holds the request lines the app sent; the chosen category must reach the
        // events request as its filter_id.
        assertTrue(app.server.received.any { "/v2/s/1002/events.json?filter_id=3&" in it })
        val texts = app.screen().joinToString("\n")
        assertTrue(texts, "Semester Exams" in texts && "Winter Concert" !in texts)
        assertEquals(2, list.adapter!!.itemCount)

        // a date picked in the calendar narrows the category's list; "Today" lets the whole category show again
        app.tap("menu_calendar")
        app.visible(app.calendarOn("2026-12")).first { it.contentDescription == "2026-12-21" }.performClick(); app.idle()
        // The picked date keeps one of the category's two events.
        assertEquals(1, list.adapter!!.itemCount)
        app.tap("calendar_view_today")
        assertEquals(2, list.adapter!!.itemCount)
    }
}

/**
 * Looks a view id up by its resource name in the app's package; getIdentifier gives 0 when no id
 * has that name.
 */
internal fun AppDriver.id(name: String) = activity.resources.getIdentifier(name, "id", activity.packageName)

/** The calendar's pager, turned to [yearMonth] (yyyy-MM). */
internal fun AppDriver.calendarOn(yearMonth: String): ViewPager2 {
    // The first visible ViewPager2 is taken as the calendar; the month is found in the adapter's
    // current list by its yearMonth, and indexOfFirst gives -1 when that month isn't loaded.
    val pager = visible().first { it is ViewPager2 } as ViewPager2
    pager.setCurrentItem((pager.adapter as CalendarMonthAdapter).currentList.indexOfFirst { it.yearMonth == yearMonth }, false)
    // Idling lets the page change and its cells bind before the caller looks up days.
    idle()
    return pager
}

/** Taps the view showing [text] in the dialog on top (a bottom sheet of the screen); false when none shows it. */
internal fun AppDriver.tapInDialog(text: String): Boolean {
    // Collects the showing DialogFragments depth-first: each fragment is checked, then its child
    // fragments, so dialogs opened from nested fragments count too.
    fun dialogs(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.DialogFragment> =
        fm.fragments.flatMap { (if (it is androidx.fragment.app.DialogFragment && it.dialog?.isShowing == true) listOf(it) else emptyList()) + dialogs(it.childFragmentManager) }
    // The last dialog found is taken as the one on top; with no showing dialog, or one without a
    // window, nothing is tapped and false returns.
    val root = dialogs((activity as MainActivity).supportFragmentManager).lastOrNull()?.dialog?.window?.decorView ?: return false
    var view: View? = visible(root).firstOrNull { it is TextView && it.text.toString() == text } ?: return false
    // The matching TextView may not take clicks itself, so the walk climbs parents to the first
    // clickable one; when none is, view ends null and false returns.
    while (view != null && !view.isClickable) view = view.parent as? View
    view?.performClick()
    idle()
    return view != null
}
