/*
 * Checks the staff directory screen: browsing, search, the department filter sheet, the favourites
 * toggle, a member's contact sheet and its intents, and the messages for a failed load and a
 * search with no matches. The names helper reads full names from the fragment's adapter, so the
 * checks see the loaded list even when the empty view covers the rows. Each step that starts a
 * load waits with until on the names or the empty view's text before asserting, and requests are
 * checked through app.server.received.
 */
package app.jobs

import android.content.Intent
import androidx.appcompat.widget.SearchView
import com.branelor.media.staff.ui.StaffFragment
import launcher.AppDriver
import launcher.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The staff directory (section 1004 of the sample data). */
@RunWith(HostRunner::class)
class StaffJobsTest {
    /**
     * The four members in the order the directory lists them.
     */
    private val all = listOf("Ana Reyes", "Tom Miller", "Grace Chen", "Luis Ortega")

    /** The members the list holds (its rows; the screen's empty view can cover them, see InfoScreens.until). */
    private fun AppDriver.names() = (shown() as StaffFragment).adapter.currentList.orEmpty().map { it.fullName }

    @Test
    fun browseSearchAndFilterTheDirectory() = startApp().use { app ->
        app.openSection("Staff")
        app.until { app.names() == all }
        assertEquals(all, app.names())
        // The toolbar subtitle names the section.
        assertEquals("Staff", (app.shown() as StaffFragment).binding.toolbarStaff.subtitle)

        // search: the query goes to directories/search, which matches names, titles and departments
        val staff = app.shown() as StaffFragment
        // The search view is expanded before the query is set; passing true submits it, which
        // starts the search.
        staff.searchItem.expandActionView()
        (staff.searchItem.actionView as SearchView).setQuery("teacher", true)
        app.until { app.names().size == 2 }
        assertEquals(listOf("Grace Chen", "Luis Ortega"), app.names())
        app.pressBack() // back closes the search first, and the whole directory shows again
        assertFalse(staff.searchItem.isActionViewExpanded)
        app.until { app.names() == all }
        assertEquals(all, app.names())

        // department filter: the section's filters in a sheet; a chip and Done reload the list with its filter_id
        assertTrue(app.tap("menu_filter"))
        // The sheet's texts are narrowed to the two department names, so its other labels do not
        // matter, but these two must come in this order.
        assertEquals(listOf("Administration", "Teachers"), dialogRoot().texts().filter { it in setOf("Administration", "Teachers") })
        assertTrue(app.tap("\"Teachers\""))
        assertTrue(app.tap("\"Done\""))
        app.until { app.names().size == 2 }
        // The reload is seen in the recorded requests, carrying the chosen filter's id.
        assertTrue(app.server.received.any { "directories.json?filter_id=8" in it })
        assertEquals(listOf("Grace Chen", "Luis Ortega"), app.names())

        // favourites only: a checkable toggle; the directory marks no favourites, the list stays
        val fav = staff.binding.toolbarStaff.menu.findItem(com.branelor.sciotovalleyoh.R.id.action_show_fav)
        // performIdentifierAction runs the item as a tap would; both the item's check and the view
        // model's flag must turn on.
        staff.binding.toolbarStaff.menu.performIdentifierAction(fav.itemId, 0)
        assertTrue(fav.isChecked && staff.staffViewModel.showingOnlyFav)
    }

    @Test
    fun aMemberSheetShowsTheContactsAndSendsTheirIntents() = startApp().use { app ->
        app.openSection("Staff")
        app.until { app.names() == all }
        assertTrue(app.tap("\"Grace Chen\""))
        // The sheet's first six texts are surname, given name, department, phone, website and
        // title, in that order.
        assertEquals(
            listOf("Chen", "Grace", "Science", "740-555-0113", "https://sample.example/staff/chen", "Chemistry Teacher"),
            dialogRoot().texts().take(6)
        )
        val started = shadowOf(app.activity)
        assertTrue(app.tap("\"Website\""))
        // Website starts ACTION_VIEW on the member's address.
        started.nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW to "https://sample.example/staff/chen", it.action to it.dataString) }
        assertTrue(app.tap("\"Email\"")) // through a chooser
        // The chooser's EXTRA_INTENT is an ACTION_SENDTO with a mailto URI.
        started.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            .let { assertEquals(Intent.ACTION_SENDTO to "mailto:gchen@sample.example", it.action to it.dataString) }
        assertTrue(app.tap("\"Call\""))
        // Call starts ACTION_CALL with a tel URI, not a dialer.
        started.nextStartedActivity.let { assertEquals(Intent.ACTION_CALL to "tel:740-555-0113", it.action to it.dataString) }
    }

    @Test
    fun aFailedLoadAndASearchWithoutMatchesShowTheirMessages() = startApp(fails = { "directories.json" in it }).use { app ->
        app.openSection("Staff")
        val staff = app.shown() as StaffFragment
        // Waits on the empty view's text, as the failed load shows no rows to wait for.
        app.until { staff.binding.tvNoStaff.text.startsWith("The staff directory") }
        assertEquals("The staff directory could not be loaded. Pull to try again.", staff.binding.tvNoStaff.text.toString())
        assertEquals(emptyList<String>(), app.names())

        staff.searchItem.expandActionView()
        (staff.searchItem.actionView as SearchView).setQuery("nobody", true)
        // A search with no matches replaces the failure text with the no-staff message.
        app.until { staff.binding.tvNoStaff.text.startsWith("No staff") }
        assertTrue(app.server.received.any { "directories/search?q=nobody" in it })
        assertEquals(emptyList<String>(), app.names())
        assertEquals("No staff members to show", staff.binding.tvNoStaff.text.toString())
    }
}
