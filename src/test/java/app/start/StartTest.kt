package app.start

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.branelor.app.application.BlackHatApplication
import com.branelor.sciotovalleyoh.R
import app.jobs.until
import launcher.AppDriver
import launcher.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * The program's start: the Application builds the DI graph, MainActivity loads the schools from the
 * stand-in and opens the default school's first section; the bar's subtitle lists the schools, the
 * title the chosen school's sections.
 */
@RunWith(HostRunner::class)
class StartTest {
    @Test
    fun mainScreenShowsTheServedSchoolsAndSections() = AppDriver().use { app ->
        assertTrue(RuntimeEnvironment.getApplication() is BlackHatApplication)
        app.launch()
        val host = (app.activity as FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.main_nav_host) as NavHostFragment
        // the last school of the list is the default; its only section is News (once the schools have come)
        app.until { host.navController.currentDestination?.id == R.id.newsFragment }
        assertEquals(R.id.newsFragment, host.navController.currentDestination?.id)
        assertTrue(app.screen().contains("[main_subtitle] Scioto Valley Middle School"))

        assertTrue(app.tap("main_subtitle"))
        assertTrue(app.tap("\"Scioto Valley High School\""))
        assertTrue(app.screen().any { it.contains("Tigers Win Regional Final") })
        assertTrue(app.screen().contains("[main_subtitle] Scioto Valley High School"))

        assertTrue(app.tap("main_title"))
        val sections = listOf("Home", "News", "Events", "Athletics", "Staff", "Dining", "Notifications", "Documents", "About Us", "Live Feed")
        // the menu's last rows lie below a small screen: each scrolled to, as a user does
        assertTrue(app.screen().toString(), sections.all { app.byText(it) != null })
        assertTrue(app.tap("\"Events\""))
        assertEquals(R.id.eventsFragment, host.navController.currentDestination?.id)
        assertTrue(app.server.received.any { it.startsWith("GET /api/v2/s/1002/events.json") })
    }
}
