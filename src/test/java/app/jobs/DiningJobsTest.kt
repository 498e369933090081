package app.jobs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.main.activity.MainActivity
import com.branelor.sciotovalleyoh.R
import com.google.gson.JsonPrimitive
import launcher.AppDriver
import launcher.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The dining section (the days' menus) against the stand-in's menus. */
@RunWith(HostRunner::class)
class DiningJobsTest {

    @Test
    fun browseTheDaysMenusPickALocationAndRefresh() = AppDriver().use { app ->
        app.launch().openSection("Dining")
        val texts = app.screen().joinToString("\n")
        assertTrue(texts, "Pancakes, fruit cup, milk" in texts && "Chicken tenders, green beans, roll" in texts && "Breakfast" in texts)
        val list = app.byId("rv_dining_list") as RecyclerView
        // Four menus before any filter; picking one location at 454 leaves one.
        assertEquals(4, list.adapter!!.itemCount)

        app.tap("menu_filter")
        // The && skips Done when the location's text can't be tapped in the dialog, and the assert
        // then fails.
        assertTrue(app.tapInDialog("Elementary Cafe") && app.tapInDialog("Done"))
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(app.screen().joinToString("\n").contains("Turkey wrap, carrot sticks, apple slices"))

        // the menus change on the server; the toolbar's refresh shows them (still for the chosen location)
        app.server.data.getAsJsonObject("sections").getAsJsonObject("1005").getAsJsonArray("menus")[3]
            .asJsonObject.addProperty("lunch", "Bean soup, corn bread")
        // Runs the refresh menu item directly, then idles so the reload has finished before the
        // text check.
        app.dining().binding.tbDiningList.menu.performIdentifierAction(R.id.actionRefresh, 0); app.idle()
        assertTrue(app.screen().joinToString("\n").contains("Bean soup, corn bread"))
    }

    @Test
    fun aFailedLoadShowsTheRetryWhichLoadsThemAgain() = AppDriver().use { app ->
        val section = app.server.data.getAsJsonObject("sections").getAsJsonObject("1005")
        // The removed menus are kept and put back at 473; until then a string stands where the
        // list should be, so the first load fails.
        val menus = section.remove("menus")
        section.add("menus", JsonPrimitive("not a list"))
        app.launch().openSection("Dining")
        assertEquals(View.VISIBLE, app.byId("dining_list_error_group")!!.visibility)

        section.add("menus", menus)
        app.tap("dining_list_error_group")
        // After the retry succeeds, byId finds no error group at all.
        assertEquals(null, app.byId("dining_list_error_group"))
        assertTrue(app.screen().joinToString("\n").contains("Pancakes, fruit cup, milk"))
    }

    @Test
    fun theNonDiscriminationStatementOpensInTheWebView() = AppDriver().use { app ->
        val main = app.launch().openSection("Dining")
        assertTrue(app.tap("\"Non-discrimination statement\""))
        val destination = main.navController.currentBackStackEntry!!
        assertEquals(R.id.webViewFragment, destination.destination.id)
        assertEquals("https://www.usda.gov/non-discrimination-statement", destination.arguments!!.getString("url"))
    }
}

/**
 * Takes the first DiningFragment among the nav host's child fragments.
 */
internal fun AppDriver.dining() = (activity as MainActivity).supportFragmentManager.findFragmentById(R.id.main_nav_host)!!
    .childFragmentManager.fragments.filterIsInstance<com.branelor.media.dining.ui.DiningFragment>().first()
