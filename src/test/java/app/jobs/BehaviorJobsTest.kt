package app.jobs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import java.io.File
import launcher.AppDriver
import launcher.GUARDIAN
import launcher.HostRunner
import launcher.signInToRooms
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** A guardian's behaviour (PBIS) screens for a ward in a class, with the stand-in's data. */
@RunWith(HostRunner::class)
class BehaviorJobsTest {
    /** Signs in as the guardian (ward Ivy, class Biology 1 first) and opens the class's Behavior section. */
    private fun AppDriver.openBehavior(): AppDriver {
        launch()
        signInToRooms(GUARDIAN)
        check(tap("main_subtitle")) // the class section menu
        check(tap("\"Behavior\""))
        idle(10)
        return this
    }

    /** The sample data with [change] made to Ivy's behaviour in Biology 1. */
    private fun dataWith(change: (com.google.gson.JsonObject) -> Unit): File {
        val data = JsonParser.parseString(File("../stubs/server/sample-data.json").readText()).asJsonObject
        change(data.getAsJsonArray("behaviors")[0].asJsonObject)
        return File.createTempFile("behavior", ".json").apply { writeText(data.toString()); deleteOnExit() }
    }

    /** The visible texts without their "[id] " prefixes. */
    private fun AppDriver.texts() = screen().map { if (it.startsWith("[")) it.substringAfter("] ") else it }

    private fun AppDriver.tab(title: String) {
        tap("\"$title\"")
        idle(5)
    }

    /**
     * The notes tab. The three pages share one view state, and the overview and log pages, which the
     * pager makes beside it, load theirs into it with a fresh state: the notes page's first Done is
     * overwritten before the page collects it (it shows its list only on Done). The translate button
     * loads the notes again once the pages are made, and the tests read them after it.
     */
    private fun AppDriver.notesTab() {
        tab("Activity log")
        tab("Notes")
    }

    /** The texts of the visible rows of the list with id [list]. */
    private fun AppDriver.rows(list: String): List<String> {
        val rv = byId(list) as RecyclerView
        return (0 until rv.childCount).map { i -> visible(rv.getChildAt(i)).filterIsInstance<android.widget.TextView>().joinToString(" | ") { it.text } }
    }

    /** Taps the label of row [index] of the list with id [list]. */
    private fun AppDriver.tapRow(list: String, index: Int) {
        visible((byId(list) as RecyclerView).getChildAt(index)).filterIsInstance<android.widget.TextView>().first().performClick()
        idle()
    }

    @Test
    fun overviewShowsPointsAndRedeemableRewards() = AppDriver().use { app ->
        app.openBehavior()
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Overview", "Notes", "Activity log")))
        assertEquals("Ivy Whitfield", (app.byId("tv_name") as android.widget.TextView).text.toString())
        // 3 + 2 + 3 - 1 (late) - 5 (redeemed) + 2 + 3
        assertEquals("7", (app.byId("tv_balance") as android.widget.TextView).text.toString())
        assertEquals(3, (app.byId("rv_rewards") as RecyclerView).adapter!!.itemCount)
        assertEquals(listOf("Pick the class playlist | 5 points", "Homework pass | 10 points"), app.rows("rv_rewards").take(2))
    }

    @Test
    fun notesExpandOneAtATimeAndTranslate() = AppDriver().use { app ->
        app.openBehavior()
        app.notesTab()
        // the translate button loads the notes in the device's language (en); newest first, only the first open
        app.tap("fabGoogleTranslate")
        app.idle(10)
        val cleanup = "Ivy led her group's lab cleanup without being asked. Great teamwork this week."
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Translated", cleanup)))
        assertFalse(app.texts().toString(), app.texts().any { it.startsWith("Ivy arrived late") })
        app.tapRow("rv_notes", 1)
        assertTrue(app.texts().toString(), app.texts().contains("Ivy arrived late on Tuesday; please check the bus schedule."))
        assertFalse(app.texts().toString(), app.texts().contains(cleanup))
    }

    @Test
    fun activityLogListsIncentivesNewestFirst() = AppDriver().use { app ->
        app.openBehavior()
        app.tab("Activity log")
        val rows = app.rows("rvActivityLog").map { it.split(" | ").take(2).joinToString(" | ") }
        assertEquals(listOf("Helping a classmate | +3 points", "Lab safety star | +2 points", "Pick the class playlist | Redeemed 5 points",
            "Late to class | -1 points", "Helping a classmate | +3 points", "Lab safety star | +2 points", "Helping a classmate | +3 points"), rows)
    }

    @Test
    fun aStudentWithNothingYetShowsTheEmptyTexts() = AppDriver(dataWith { biology ->
        biology.add("reward_incentives", com.google.gson.JsonArray())
        biology.getAsJsonArray("students")[0].asJsonObject.apply { add("incentives", com.google.gson.JsonArray()); add("notes", com.google.gson.JsonArray()) }
    }).use { app ->
        app.openBehavior()
        assertEquals("0", (app.byId("tv_balance") as android.widget.TextView).text.toString())
        assertTrue(app.texts().toString(), app.texts().contains("No rewards to redeem yet"))
        app.notesTab()
        app.tap("fabGoogleTranslate")
        app.idle(10)
        assertTrue(app.texts().toString(), app.texts().contains("No notes from teachers yet"))
        app.tab("Activity log")
        assertTrue(app.texts().toString(), app.texts().contains("No activity yet"))
    }

    @Test
    fun aFailedOverviewKeepsTheSpinner() = AppDriver(dataWith { it.getAsJsonArray("students").remove(0) }).use { app ->
        // the stand-in answers 404 for a student the class has no behaviour record of
        app.openBehavior()
        assertEquals(View.VISIBLE, app.byId("loading_view")?.visibility)
        assertEquals(null, app.byId("tv_name"))
    }
}
