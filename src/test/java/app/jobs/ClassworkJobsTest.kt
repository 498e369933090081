package app.jobs

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.class_section_menu.PririLorFragment
import com.branelor.sciotovalleyoh.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import launcher.AppDriver
import launcher.HostRunner
import launcher.STUDENT
import launcher.signInToRooms
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import school.attachmentIds
import school.chatSubscribers

/** Classwork and assignments, from the app's start (the student signed in, the class's classwork open). */
@RunWith(HostRunner::class)
class ClassworkJobsTest {

    /** Each test's app starts with no WorkManager, as a new process does: the statics of androidx.startup and of WorkManager
     * outlive a test, so the start's provider would hand the next app the last one's. */
    @Before
    fun newProcess() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun listsTheOpenClasssClassworkUnderEachTab() = onClasswork { app, _ ->
        val list = "GET /v1/classes/[class_id]/classwork?page_token=&page_size=20&filter="
        assertTrue(app.received().toString(), app.received().any { it.startsWith(list + "FILTER_CREATED") })
        assertTrue(app.texts().containsAll(listOf("Biology 1", "Assigned", "Submitted")))
        listOf("Ecosystems check-in", "Reading log, week 15").forEach { assertTrue(app.texts().toString(), it in app.texts()) }
        // the due date the stand-in holds (2027-01-08T22:00Z), not the time of the run
        assertTrue(app.texts().toString(), app.texts().any { it.startsWith("Due Jan 8 at") })

        app.openClassworkTab(1)
        assertTrue(app.received().toString(), app.received().any { it.startsWith(list + "FILTER_SUBMITTED") })
        listOf("Cells vocabulary quiz", "Water cycle poster").forEach { assertTrue(app.texts().toString(), it in app.texts()) }
    }

    @Test
    fun marksAnAssignmentAsDoneAndTheStandInKeepsIt() = onClasswork { app, main ->
        app.tapRow("Reading log, week 15")
        assertEquals(R.id.submitAssignmentFragment, main.navController.currentDestination?.id)

        assertTrue(app.tap("submit_button"))
        app.idle(10)
        val assignment = app.server.assignment("asg-302")
        val submission = assignment.getAsJsonObject("submission")
        assertTrue(submission["turnedIn"].asBoolean)
        assertEquals("SUBMISSION_STATUS_SUBMITTED", submission["status"].asString)
        assertEquals("MARK_AS_DONE", assignment.getAsJsonArray("_history")[0].asJsonObject.getAsJsonObject("message")["action"].asString)
        assertEquals(R.id.classworkListFragment, main.navController.currentDestination?.id)
        // back on the list, its rows show again (not "No classwork yet")
        assertTrue(app.texts().toString(), "Ecosystems check-in" in app.texts())
    }

    @Test
    fun expandsARowsAttachmentsAndOpensOne() = onClasswork { app, main ->
        fun rowTexts() = app.visible(app.classworkRow("Plant cell diagram")).filterIsInstance<TextView>().map { it.text.toString() }.toList()
        assertTrue(rowTexts().toString(), rowTexts().containsAll(listOf("cell-worksheet.pdf", "+1 more")))
        assertFalse(rowTexts().toString(), "cell-labels.pdf" in rowTexts())

        app.visible(app.classworkRow("Plant cell diagram")).first { app.idName(it) == "b_collapse" }.performClick()
        app.idle()
        assertTrue(rowTexts().toString(), rowTexts().containsAll(listOf("cell-worksheet.pdf", "cell-labels.pdf")))
        assertFalse(rowTexts().toString(), "+1 more" in rowTexts())

        // a tapped attachment opens the viewer at it
        assertTrue(app.tap("\"cell-labels.pdf\""))
        assertEquals(R.id.attachmentViewerFragment, main.navController.currentDestination?.id)
        assertTrue(app.texts().toString(), "cell-labels.pdf" in app.texts())
    }

    @Test
    fun resubmitsATurnedInAssignmentWithAnAttachedFile() = onClasswork { app, main ->
        app.openClassworkTab(1)
        app.tapRow("Water cycle poster")
        assertEquals(R.id.submitAssignmentFragment, main.navController.currentDestination?.id)

        val id = app.attachDocument("poster-photo.pdf")
        assertTrue(app.texts().toString(), "poster-photo.pdf" in app.texts())
        assertTrue(app.tap("submit_button"))
        app.idle(10)
        val submission = app.server.assignment("asg-303").getAsJsonObject("submission")
        assertEquals("SUBMISSION_STATUS_RESUBMITTED", submission["status"].asString)
        val kept = submission.getAsJsonObject("content").getAsJsonArray("attachments").map { it.asJsonObject }
        assertEquals(listOf(id to "poster-photo.pdf"), kept.map { it["id"].asString to it["fileName"].asString })
        assertEquals(R.id.classworkListFragment, main.navController.currentDestination?.id)
    }

    @Test
    fun anAssignmentSentBackOpensItsSubmissionFromResubmit() = AppDriver().use { app ->
        app.launch()
        synchronized(app.server) { app.server.assignment("asg-303").getAsJsonObject("submission").addProperty("status", "SUBMISSION_STATUS_REVIEWED") }
        val main = app.openClasswork()
        app.openClassworkTab(1)
        app.tapRow("Water cycle poster")
        assertEquals(R.id.submitAssignmentFragment, main.navController.currentDestination?.id)
    }

    @Test
    fun removesAnAttachmentAndWarnsBeforeDiscardingTheOthers() = onClasswork { app, main ->
        app.tapRow("Plant cell diagram")
        val removed = app.attachDocument("draft.pdf")
        assertTrue(app.tap("remove_button"))
        app.confirmAlert()
        assertTrue(app.received().toString(), app.received().any { it.startsWith("DELETE /v1/assignments/attachments") && removed in it })
        assertFalse(removed in app.server.attachmentIds())
        assertFalse(app.texts().toString(), "draft.pdf" in app.texts())

        // back with an unsaved upload: the warning, then the upload is deleted and the screen left
        val kept = app.attachDocument("cell-drawing.pdf")
        app.back()
        assertTrue(app.texts().toString(), "Leave without saving?" in app.texts())
        assertEquals(R.id.submitAssignmentFragment, main.navController.currentDestination?.id)
        app.confirmAlert()
        app.idle(5)
        assertTrue(app.received().toString(), app.received().any { it.startsWith("DELETE /v1/assignments/attachments") && kept in it })
        assertEquals(R.id.classworkListFragment, main.navController.currentDestination?.id)
        assertFalse(app.server.assignment("asg-301").getAsJsonObject("submission")["turnedIn"].asBoolean)
    }

    @Test
    fun asksTheTeacherAQuestionThroughTheMessageWorker() = onClasswork { app, _ ->
        // delivered: the socket's ack for the message reaches the worker. The view model's second on the socket
        // starts once the thread is found; the device's clock stands until the socket has subscribed, which
        // a busy host can take longer than a second for.
        val work = askTheTeacher(app, "Does the log need page numbers?") {
            app.until(5000) { app.server.chatSubscribers("thread-ivy-rosa") > 0 }
        }
        assertEquals(WorkInfo.State.SUCCEEDED, work.state)
        assertTrue(app.received().toString(), app.received().any { it.startsWith("POST /v1/chat_threads/find") })
        val sent = app.server.data.getAsJsonArray("chat_messages").map { it.asJsonObject }.last()
        assertEquals(listOf("thread-ivy-rosa", "Does the log need page numbers?", "urn:branelor:global:sso:user:502"),
            listOf(sent["chat_thread_id"].asString, sent["content"].asString, sent.getAsJsonObject("created_by")["userId"].asString))
    }

    @Test
    fun aQuestionTheServerRefusesIsMarkedFailed() = onClasswork { app, _ ->
        val kept = app.server.data.getAsJsonArray("chat_messages").size()
        // the thread is gone once the app has found it: the worker's post is refused (404)
        val work = askTheTeacher(app, "Is the log due Friday?") {
            synchronized(app.server) { app.server.data.getAsJsonArray("chat_threads").removeAll { it.asJsonObject["id"].asString == "thread-ivy-rosa" } }
        }
        assertEquals(WorkInfo.State.FAILED, work.state)
        assertTrue(app.received().toString(), app.received().any { it.startsWith("POST /v1/chat_threads/thread-ivy-rosa/messages") })
        assertEquals(kept, app.server.data.getAsJsonArray("chat_messages").size())
    }

    @Test
    fun aQuestionSentFromAGradedAssignmentLeavesItOpen() = onClasswork { app, main ->
        app.openClassworkTab(1)
        val work = askTheTeacher(app, "May rule five be about gloves?", "Lab safety reflection", "\"Have a question? Ask your teacher\"") {
            app.until(5000) { app.server.chatSubscribers("thread-ivy-rosa") > 0 }
        }
        assertEquals(WorkInfo.State.SUCCEEDED, work.state)
        assertTrue(app.texts().toString(), app.until { "Message sent" in app.texts() })
        assertEquals(R.id.viewAssignmentFragment, main.navController.currentDestination?.id)
    }

    /** Asks the teacher [question] in [field] on the screen that [row]'s button opens ([found] runs once the app has found the thread); the worker's finished work. */
    private fun askTheTeacher(app: AppDriver, question: String, row: String = "Reading log, week 15",
                             field: String = "\"Send a message to Rosa Delgado\"", found: () -> Unit = {}): WorkInfo {
        // the student's direct thread with the teacher, which the app finds (chat_threads/find) before it sends
        app.server.data.getAsJsonArray("chat_threads").add(JsonParser.parseString("""{"id": "thread-ivy-rosa",
            "class_id": "urn:branelor:lms:class:7101", "channel": "CHANNEL_DIRECT", "title": "Rosa Delgado", "participants": [
            {"id": "urn:branelor:global:sso:user:701", "firstName": "Rosa", "lastName": "Delgado", "entityType": "teacher", "userId": "urn:branelor:global:sso:user:701"},
            {"id": "urn:branelor:global:sso:user:502", "firstName": "Ivy", "lastName": "Whitfield", "entityType": "student", "userId": "urn:branelor:global:sso:user:502"}]}"""))
        app.tapRow(row)
        assertTrue(app.texts().toString(), row in app.texts())
        assertTrue(app.tap("tv_have_question_label"))
        assertTrue(app.type(field, question))
        assertTrue(app.tap("\"Send\""))
        app.until(2500) { app.received().any { it.startsWith("POST /v1/chat_threads/find") } }
        found()
        // the view model waits a second on the socket before it stores the message and hands it to the worker,
        // which waits up to six for the socket's delivery ack
        fun work() = WorkManager.getInstance(app.activity).getWorkInfosByTag(AssignmentMessageThreadWorker::class.java.name).get()
        repeat(12) { if (work().singleOrNull()?.state?.isFinished != true) app.letTimePass(1) }
        return work().single()
    }

    @Test
    fun aSubmissionWithoutTheRequiredFileIsRefusedAndTheErrorShown() = onClasswork { app, main ->
        app.tapRow("Plant cell diagram")
        app.tap("submit_button")
        app.idle(10)
        assertTrue(app.received().any { it.startsWith("PATCH /v1/submissions/sub-301/content") })
        assertFalse(app.server.assignment("asg-301").getAsJsonObject("submission")["turnedIn"].asBoolean)
        assertTrue(app.texts().toString(), app.until(15000) { "The assignment could not be submitted. Please try again." in app.texts() })
        assertEquals(R.id.submitAssignmentFragment, main.navController.currentDestination?.id)
    }

    @Test
    fun showsAGradedAssignmentAndItsSubmissionHistory() = onClasswork { app, main ->
        app.openClassworkTab(1)
        app.tapRow("Lab safety reflection")
        assertEquals(R.id.viewAssignmentFragment, main.navController.currentDestination?.id)
        assertTrue(app.received().any { it.startsWith("GET /v1/assignments/asg-304") })
        val texts = app.texts()
        listOf("Lab safety reflection", "Write five lab safety rules and why each one matters.", "18/20",
            "1. Wear goggles. 2. Tie back hair. 3. No food. 4. Report spills. 5. Wash hands.",
            "Clear rules; add why goggles matter.").forEach { assertTrue(texts.toString(), it in texts) }
        assertTrue(texts.toString(), texts.any { it.startsWith("Due Nov 20 2026 at") })

        // the status icon of a turned-in submission opens its history
        assertTrue(app.tap("view_indicator_icon"))
        app.idle(10)
        assertEquals(R.id.pritaVoFragment, main.navController.currentDestination?.id)
        assertTrue(app.received().toString(), app.received().any { it.startsWith("GET /v1/submissions/sub-304/history") })
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Ivy Whitfield", "Rosa Delgado")))
    }
}

/** The signed-in student (or [user]) on the current class's classwork, opened by tap. */
internal fun onClasswork(user: String = STUDENT, test: (AppDriver, MainActivity) -> Unit) = AppDriver().use { app ->
    app.launch()
    test(app, app.openClasswork(user))
}

/** Signs in to rooms, then the main bar's subtitle (the class section menu) and its Classwork row. */
internal fun AppDriver.openClasswork(user: String = STUDENT): MainActivity {
    val main = signInToRooms(user)
    assertTrue(tap("main_subtitle"))
    // the menu's row (the stream under it has a "Classwork" tab too)
    val menu = main.supportFragmentManager.fragments.filterIsInstance<PririLorFragment>().single().requireView()
    var row: View? = visible(menu).first { it is TextView && it.text.toString() == "Classwork" }
    while (row != null && !row.isClickable) row = row.parent as? View
    row!!.performClick()
    idle(10)
    assertEquals(R.id.classworkListFragment, main.navController.currentDestination?.id)
    return main
}

/** Picks the classwork tab [index]. */
internal fun AppDriver.openClassworkTab(index: Int) {
    (byId("tabLayout_assignments") as TabLayout).getTabAt(index)!!.select()
    idle(20)
}

/** The classwork row titled [title], the list scrolled to it. */
internal fun AppDriver.classworkRow(title: String): View {
    until(10000) { byId("rv_assignments") != null }
    val list = byId("rv_assignments") as RecyclerView? ?: throw AssertionError("no classwork list in ${texts()}")
    for (position in 0 until list.adapter!!.itemCount) {
        list.scrollToPosition(position)
        idle(1)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { row -> visible(row).any { it is TextView && it.text.toString() == title } } ?: continue
    }
    throw AssertionError("no row $title in ${texts()}")
}

/** Taps the action button (Submit / Resubmit / View submission) of the classwork row titled [title]. */
internal fun AppDriver.tapRow(title: String) {
    visible(classworkRow(title)).filterIsInstance<MaterialButton>().last().performClick()
    idle(10)
}

/** On the submission screen: the attach button's sheet, a document picked and uploaded, the sheet closed; the stand-in's attachment id. */
internal fun AppDriver.attachDocument(name: String): String {
    assertTrue(tap("submit_attach_button"))
    val sheet = (activity as MainActivity).supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.fragments.filterIsInstance<AttachmentsBottomSheetDialog>().single()
    assertTrue(tap("\"Choose document\""))
    val started = shadowOf(activity).nextStartedActivityForResult
    assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.intent.action)
    val file = File(activity.cacheDir, name).apply { writeText("%PDF-1.4 $name") }
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    idle(10)
    val id = sheet.viewModel.newAttachmentData.value!!.id
    sheet.requireDialog().cancel()
    idle()
    return id
}

internal fun AppDriver.confirmAlert() {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    idle(5)
}

/** What the stand-in received so far ("METHOD /path?query" each). */
internal fun AppDriver.received(): List<String> = synchronized(server) { server.received.toList() }

internal fun AppDriver.texts(): List<String> = screen().map { it.substringAfter("] ") }

internal fun school.SchoolServer.assignment(id: String): JsonObject =
    data.getAsJsonArray("assignments").map { it.asJsonObject }.first { it["id"].asString == id }
