package app.jobs

import app.classes.model.SectionType
import app.pritavo.SubmitAssignmentDirections
import com.branelor.app.main.activity.MainActivity
import com.branelor.sciotovalleyoh.R
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import launcher.AppDriver
import launcher.HostRunner
import launcher.STUDENT
import launcher.signInToRooms
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Issue 26: classwork and assignments, from the app's start (the student signed in, the class's classwork open). */
@RunWith(HostRunner::class)
class ClassworkJobsTest {

    @Test
    fun listsTheOpenClasssClassworkUnderEachTab() = onClasswork { app, _ ->
        val list = "GET /v1/classes/[class_id]/classwork?page_token=&page_size=20&filter="
        assertTrue(app.received().toString(), app.received().any { it.startsWith(list + "FILTER_CREATED") })
        assertTrue(app.texts().containsAll(listOf("Biology 1", "Assigned", "Submitted")))
        listOf("Ecosystems check-in", "Reading log, week 15").forEach { assertTrue(app.texts().toString(), it in app.texts()) }

        (app.byId("tabLayout_assignments") as TabLayout).getTabAt(1)!!.select()
        app.idle(20)
        assertTrue(app.received().toString(), app.received().any { it.startsWith(list + "FILTER_SUBMITTED") })
        listOf("Cells vocabulary quiz", "Water cycle poster").forEach { assertTrue(app.texts().toString(), it in app.texts()) }
    }

    @Test
    fun marksAnAssignmentAsDoneAndTheStandInKeepsIt() = onClasswork { app, main ->
        // the row's own routing call (AssignmentItemBinding: a not-yet-turned-in assignment opens the submit screen)
        main.navController.navigate(SubmitAssignmentDirections("asg-302"))
        app.idle(10)
        assertEquals(R.id.submitAssignmentFragment, main.navController.currentDestination?.id)

        assertTrue(app.tap("submit_button"))
        app.idle(10)
        val assignment = app.server.assignment("asg-302")
        val submission = assignment.getAsJsonObject("submission")
        assertTrue(submission["turnedIn"].asBoolean)
        assertEquals("SUBMISSION_STATUS_SUBMITTED", submission["status"].asString)
        assertEquals("MARK_AS_DONE", assignment.getAsJsonArray("_history")[0].asJsonObject.getAsJsonObject("message")["action"].asString)
        assertEquals(R.id.classworkListFragment, main.navController.currentDestination?.id)
    }

    @Test
    fun aSubmissionWithoutTheRequiredFileIsRefusedAndTheErrorShown() = onClasswork { app, main ->
        main.navController.navigate(SubmitAssignmentDirections("asg-301"))
        app.idle(10)
        app.tap("submit_button")
        app.idle(10)
        assertTrue(app.received().any { it.startsWith("PATCH /v1/submissions/sub-301/content") })
        assertFalse(app.server.assignment("asg-301").getAsJsonObject("submission")["turnedIn"].asBoolean)
        assertTrue(app.texts().toString(), "The assignment could not be submitted. Please try again." in app.texts())
        assertEquals(R.id.submitAssignmentFragment, main.navController.currentDestination?.id)
    }
}

/** The signed-in student (or [user]) on the current class's classwork, opened as the class sections menu does. */
internal fun onClasswork(user: String = STUDENT, test: (AppDriver, MainActivity) -> Unit) = AppDriver().use { app ->
    app.launch()
    val main = app.signInToRooms(user)
    main.openClassSection(SectionType.CLASSWORK)
    app.idle(10)
    test(app, main)
}

/** What the stand-in received so far ("METHOD /path?query" each). */
internal fun AppDriver.received(): List<String> = synchronized(server) { server.received.toList() }

internal fun AppDriver.texts(): List<String> = screen().map { it.substringAfter("] ") }

internal fun school.SchoolServer.assignment(id: String): JsonObject =
    data.getAsJsonArray("assignments").map { it.asJsonObject }.first { it["id"].asString == id }
