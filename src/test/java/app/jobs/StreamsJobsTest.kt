package app.jobs

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.main.activity.MainActivity
import com.branelor.sciotovalleyoh.R
import com.google.android.material.tabs.TabLayout
import launcher.AppDriver
import launcher.HostRunner
import launcher.signInToRooms
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import stream.StreamAdapter
import stream.ui.StreamItemUI

/** The class stream and class info, for the student in Biology 1. */
@RunWith(HostRunner::class)
class StreamsJobsTest {

    @Test
    fun readsTheClassStreamNewestFirst() = onStream { app, _ ->
        assertTrue(app.received().toString(), app.received().any { it.startsWith("$STREAM?page_token=&page_size=20&stream_type=STREAM_TYPE_UNSPECIFIED") })
        // Biology 1's announcements, assignments and assessments, newest first; nothing of World History's
        assertEquals(listOf("asm-401", "str-701-a", "asg-302", "asg-301", "str-702-a", "str-703-a", "asm-402", "asg-303", "asg-304"), app.posts().map { it.id })
        assertTrue(app.posts()[0] is StreamItemUI.AssessmentUI && app.posts()[1] is StreamItemUI.AnnouncementUI && app.posts()[2] is StreamItemUI.AssignmentUI2)
        listOf("Ecosystems check-in", "Science fair boards go home today. Please keep them flat and dry!", "Reading log, week 15")
            .forEach { assertEquals(it, (app.byText(it) as? TextView)?.text?.toString()) } // the list scrolled to it
    }

    @Test
    fun filtersThePostsByType() = onStream { app, _ ->
        app.tab(1)
        assertTrue(app.received().toString(), app.received().any { it.startsWith("$STREAM?page_token=&page_size=20&stream_type=STREAM_TYPE_ANNOUNCEMENT") })
        assertEquals(listOf("str-701-a", "str-702-a", "str-703-a"), app.posts().map { it.id })

        app.tab(2)
        assertTrue(app.received().toString(), app.received().any { it.startsWith("GET /v1/classes/[class_id]/classwork?page_token=&page_size=20&filter=FILTER_PUBLISHED") })
        assertTrue(app.posts().isNotEmpty() && app.posts().none { it is StreamItemUI.AnnouncementUI })
    }

    @Test
    fun translatesAPostAndShowsTheOriginalAgain() = onStream { app, _ ->
        val spanish = "Recuerden traer una botella de agua reutilizable para el laboratorio del jueves."
        val english = "Remember to bring a reusable water bottle for Thursday's lab."
        app.translate("str-702-a")
        assertTrue(app.received().toString(), "POST /v1/streams/str-702/translate" in app.received())
        assertEquals(english, app.posts().first { it.id == "str-702-a" }.translatedContent)
        assertEquals(english, app.postText("str-702-a"))

        // the second tap shows the original again without asking the stand-in
        app.translate("str-702-a")
        assertEquals(1, app.received().count { it == "POST /v1/streams/str-702/translate" })
        assertEquals(spanish, app.postText("str-702-a"))
    }

    @Test
    fun aPostWithoutATranslationKeepsItsText() = onStream { app, _ ->
        app.translate("str-701-a")
        assertTrue("POST /v1/streams/str-701/translate" in app.received())
        val post = app.posts().first { it.id == "str-701-a" }
        assertFalse(post.isPending)
        assertEquals("", post.translatedContent)
        assertEquals("Science fair boards go home today. Please keep them flat and dry!", app.postText("str-701-a"))
    }

    @Test
    fun opensAPostsClasswork() = onStream { app, main ->
        assertTrue(app.tap("\"Reading log, week 15\""))
        app.idle(10)
        assertEquals(R.id.submitAssignmentFragment, main.navController.currentDestination?.id)
        assertTrue(app.received().toString(), app.received().any { it.startsWith("GET /v1/assignments/asg-302") })
        // back on the stream, its posts show again (not "No posts yet")
        app.back()
        app.idle(10)
        assertTrue(app.texts().toString(), "Ecosystems check-in" in app.texts())
    }

    @Test
    fun classInfoShowsTheClassAndItsStaff() = AppDriver().use { d ->
        d.launch()
        d.signInToRooms()
        d.tap("main_subtitle")
        assertTrue(d.tap("\"Class info\""))
        d.idle(10)
        val screen = d.screen()
        assertTrue(screen.toString(), listOf("Biology 1", "Rosa Delgado", "Elena Morales").all { t -> screen.any { it.contains(t) } })
    }
}

private const val STREAM = "GET /v1/classes/[class_id]/streams"

/** The signed-in student on the current class's stream, picked from the class section menu (the main bar's subtitle). */
private fun onStream(test: (AppDriver, MainActivity) -> Unit) = AppDriver().use { app ->
    app.launch()
    val main = app.signInToRooms()
    app.tap("main_subtitle")
    check(app.tap("\"Stream\""))
    app.idle(10)
    test(app, main)
}

private fun AppDriver.streamList(): RecyclerView = list(StreamAdapter::class.java)

/** The posts the stream's list holds (its adapter's). */
private fun AppDriver.posts(): List<StreamItemUI> = (streamList().adapter as StreamAdapter).getAdapterItems().orEmpty()

private fun AppDriver.tab(index: Int) {
    (byId("tabLayout_stream") as TabLayout).getTabAt(index)!!.select()
    idle(10)
}

/** The row of post [id], scrolled to and laid out. */
private fun AppDriver.postRow(id: String): View {
    val list = streamList()
    val position = posts().indexOfFirst { it.id == id }
    list.scrollToPosition(position)
    list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
    list.layout(list.left, list.top, list.right, list.bottom)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** Taps the post's translate button (the row hides it on each bind; its listener is the row's translate call). */
private fun AppDriver.translate(id: String) {
    postRow(id).findViewById<View>(R.id.b_options)!!.performClick()
    idle(10)
}

/** The text the post's row shows (its content, or its translation). */
private fun AppDriver.postText(id: String): String = postRow(id).findViewById<TextView>(R.id.tv_status)!!.text.toString()
