/*
 * Tests the home screen, the combined feed, the live feed and the gallery; the gallery is built
 * alone with Robolectric, the rest run from a launched app. Several tests start from sample data
 * changed by sampleDataWith, which reads the sample JSON, applies a change and writes the result
 * to a temp file handed to AppDriver. Tests reach a screen through openHome or openFromMenu, wait
 * with screenOnce for data loaded on other threads, and check texts, destinations and dialogs
 * through the helpers at the end. Refreshes are set off by calling SwipeRefreshLayout's listener,
 * and some tests change app.server.data or a school's token while the app runs, so a reload must
 * pick the change up.
 */
package app.jobs

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.branelor.app.live_feed.ui.LiveFeedFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.gallery.GalleryActivity
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.sciotovalleyoh.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import launcher.AppDriver
import launcher.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The home screen, the combined feed, the live feed and the gallery, from the app's start. */
@RunWith(HostRunner::class)
class HomeJobsTest {

    @Test
    fun homeShowsEventsFeedAndMenuAndOpensThem() = AppDriver(sampleFromToday()).use { app ->
        app.launch().openHome(101)
        // Home loads on other threads, so the screen is read once the art show appears, then
        // joined into one text for substring checks.
        val shown = app.screenOnce { it.any { line -> "Art Show Opening" in line } }.joinToString("\n")
        listOf("Art Show Opening", "SVHS Auditorium", "Winter Concert Tickets on Sale",
            "Chemistry students growing crystals this week!", "Pancakes, fruit cup, milk").forEach {
            assertTrue("home shows $it in\n$shown", it in shown)
        }

        assertTrue(app.tap("\"Winter Concert Tickets on Sale\""))
        // Tapping the news title shows a NewsDetailsDialogFragment holding that article; it is
        // dismissed and idled away before the next tap so it no longer covers the screen.
        assertEquals("Winter Concert Tickets on Sale", app.shownDialog<NewsDetailsDialogFragment>().newsArticle.title)
        app.shownDialog<NewsDetailsDialogFragment>().dismiss()
        app.idle()

        assertTrue(app.tap("\"Chemistry students growing crystals this week!\""))
        // A post's text opens the live feed, and section 1009 becomes the current section.
        assertEquals(R.id.liveFeedFragment, app.destinationId())
        assertEquals(1009L, app.mainActivity.mainViewModel.schoolsManager.currentSection.value.id)

        // Home is reopened because the previous tap navigated away from it.
        app.openHome(101)
        assertTrue(app.tap("\"Art Show Opening\""))
        assertEquals(R.id.eventsFragment, app.destinationId())
    }

    /** The sample data with its first menu today and its concert and art show tomorrow, as home shows them whatever the date. */
    private fun sampleFromToday() = sampleDataWith { data ->
        val today = java.time.LocalDate.now()
        val sections = data.getAsJsonObject("sections")
        // LocalDate's string is the ten-character ISO date, so the first menu's date becomes
        // today.
        sections.getAsJsonObject("1005").getAsJsonArray("menus")[0].asJsonObject.addProperty("date", "$today")
        // For the events with ids 401 and 402, drop(10) strips the leading ten-character date of
        // each formatted start and end, and tomorrow's date replaces it, keeping whatever time
        // text follows.
        sections.getAsJsonObject("1002").getAsJsonArray("events").map { it.asJsonObject }.filter { it["id"].asInt in listOf(401, 402) }
            .forEach { event -> listOf("formatted_start", "formatted_end").forEach { event.addProperty(it, "${today.plusDays(1)}${event[it].asString.drop(10)}") } }
    }

    @Test
    fun pullingHomeToRefreshShowsTheServersNewItems() = AppDriver().use { app ->
        app.launch().openHome(101)
        // The article is added to the server's data after home has loaded, so only a refresh can
        // bring it in.
        app.server.data.getAsJsonObject("sections").getAsJsonObject("1001").getAsJsonArray("articles")
            .add(JsonParser.parseString("""{"id": 399, "title": "Snow Day Tomorrow", "content": "<p>No school.</p>",
                "time_ago": "just now", "author": "District Office", "_filter_ids": [1], "_date": "2099-01-01"}"""))
        assertFalse("Snow Day Tomorrow" in app.screen().joinToString())

        // The existing article is awaited so the refresh starts from a loaded feed.
        app.screenOnce { it.any { line -> line.endsWith("Winter Concert Tickets on Sale") } }
        // The pull is imitated by reading SwipeRefreshLayout's private mListener by reflection and
        // calling its onRefresh; this depends on the library keeping that field name.
        val refresh = app.byId("srl_home_feed_fragment") as SwipeRefreshLayout
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        app.idle()
        assertTrue(app.screen().any { it.endsWith("Snow Day Tomorrow") })
        // Once the refresh has loaded, the spinner must be off.
        assertFalse(refresh.isRefreshing)
    }

    @Test
    fun homeOfASchoolWithNothingToShowSaysSo() = AppDriver(sampleDataWith { data ->
        data.getAsJsonObject("sections").entrySet().removeIf { it.key.startsWith("100") }
    }).use { app ->
        app.launch().openHome(101)
        // With every section whose key starts with 100 removed, home has nothing to list and must
        // show the no-posts text.
        val shown = app.screenOnce { it.any { line -> line.endsWith("No posts yet") } }
        assertTrue(shown.joinToString("\n"), shown.any { it.endsWith("No posts yet") })
        // Neither an event row nor a breakfast label is bound.
        assertNull(app.byId("home_event_title"))
        assertNull(app.byId("tv_combined_feed_breakfast_label"))
    }

    @Test
    fun combinedFeedPagesArticlesAndPostsOpensThemAndRetries() = AppDriver(sampleDataWith { data ->
        val posts = data.getAsJsonObject("sections").getAsJsonObject("2002").getAsJsonArray("live_feeds")
        (1..25).forEach { n ->
            posts.add(JsonParser.parseString("""{"id": ${5000 + n}, "status": "Field day photo $n", "author": "Dana Brooks",
                "time_ago": "3 weeks ago", "_filter_ids": [23], "_date": "2026-11-${10 + n}"}"""))
        }
    }).use { app ->
        app.launch().openFromMenu("Feed")
        // The feed opens with an article's title followed by a post's status, in that order.
        assertEquals(listOf("Science Fair Winners Announced", "Sixth graders built model volcanoes today."), feedTexts(app).take(2))
        val list = app.byId("combined_feed_recycler_view") as RecyclerView
        // Scrolling to the last row three times lets the list ask for more pages; 28 rows are the
        // 25 added posts plus the sample's own entries.
        repeat(3) { list.scrollToPosition(list.adapter!!.itemCount - 1); app.idle() }
        assertEquals(28, list.adapter!!.itemCount)
        list.scrollToPosition(0)
        app.idle()

        // A post's image opens the gallery at its first of three images, so the counter reads 1 of
        // 3; back returns to the feed.
        assertTrue(app.tap("\"A papier-mache volcano\""))
        assertEquals("1 of 3", (app.byId("counterText") as TextView).text.toString())
        app.back()

        assertTrue(app.tap("\"Science Fair Winners Announced\""))
        assertEquals("Science Fair Winners Announced", app.shownDialog<NewsDetailsDialogFragment>().newsArticle.title)
        app.shownDialog<NewsDetailsDialogFragment>().dismiss()
        app.idle()

        // a refused load leaves the feed empty in its error state; choosing the whole feed again loads it
        val school = app.server.school("102")!!
        // Changing the school's token on the server makes its next feed request fail.
        school.addProperty("token", "changed")
        val feed = app.shownFragment<CombinedFeedFragment>()
        // selectItem(null) reloads the feed, which now fails: the load state becomes Error and the
        // list is empty.
        feed.feedViewModel.selectItem(null)
        app.idle()
        assertTrue(feed.feedViewModel.loadState.value is app.common.UiState.Error)
        assertEquals(0, list.adapter!!.itemCount)
        // With the token restored, choosing the school's whole feed again loads it.
        school.addProperty("token", "svms-token")
        feed.feedViewModel.setSchoolAsSelectedFeed()
        app.idle()
        assertEquals("Science Fair Winners Announced", feedTexts(app).first())
    }

    /**
     * Screen lines read as "[viewId] text"; only title and status lines are kept, in screen order,
     * with the bracketed id stripped.
     */
    private fun feedTexts(app: AppDriver) =
        app.screenOnce { it.any { line -> line.startsWith("[titleView]") } }.filter { it.startsWith("[titleView]") || it.startsWith("[live_feed_item_status]") }.map { it.substringAfter("] ") }

    @Test
    fun liveFeedPagesPostsWithImagesRefreshesFiltersAndOpensTheGallery() = AppDriver(sampleDataWith { data ->
        val posts = data.getAsJsonObject("sections").getAsJsonObject("1009").getAsJsonArray("live_feeds")
        (1..25).forEach { n ->
            posts.add(JsonParser.parseString("""{"id": ${7000 + n}, "status": "Bulletin board $n", "author": "Grace Chen",
                "time_ago": "1 month ago", "_filter_ids": [10]}"""))
        }
    }).use { app ->
        app.launch().openFromMenu("Live Feed", HIGH_SCHOOL)
        // posts() reads the adapter, not the screen, since the list may be hidden.
        assertEquals(listOf("Chemistry students growing crystals this week!", "Robotics club qualified for the state championship."), posts(app).take(2))
        val live = app.shownFragment<LiveFeedFragment>()
        // loadAround on the last item asks the paged list for its next page; three rounds load all
        // 27 posts.
        repeat(3) { live.adapter.currentList?.loadAround(live.adapter.itemCount - 1); app.idle() }
        assertEquals(27, live.adapter.itemCount)
        // Pages hold 20 posts, so with the 25 added the second page must have been asked for.
        assertTrue(app.server.received.any { it.startsWith("GET /api/v2/s/1009/live_feeds.json?page_no=2&page_size=20&max_images=10") })

        // The first post is removed on the server; a refresh through the private listener must
        // then show the next post first.
        app.server.data.getAsJsonObject("sections").getAsJsonObject("1009").getAsJsonArray("live_feeds")
            .remove(0)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(live.binding.refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        app.idle()
        assertEquals("Robotics club qualified for the state championship.", posts(app).first())

        val feedList = app.shownFragment<LiveFeedFragment>().binding.recyclerView
        feedList.visibility = View.VISIBLE // see posts(): the code may leave the list hidden
        app.idle()
        assertTrue(app.tap("\"Robotics team with trophy\""))
        // The tapped image starts the gallery, and app.activity's intent carries the post's image
        // URL in its images extra.
        assertEquals(listOf("https://sample.example/images/robotics.jpg"), app.activity.intent.getStringArrayExtra("images")?.toList())
        app.back()

        // Choosing the Clubs category leaves one post, and the view model's selected filter item
        // becomes that category.
        assertTrue(app.tap("live_feed_filter"))
        assertTrue(app.tap("\"Clubs\""))
        assertTrue(app.tap("\"Done\""))
        assertEquals(listOf("Robotics club qualified for the state championship."), posts(app))
        assertEquals(11L, app.shownFragment<LiveFeedFragment>().liveFeedViewModel.selectedFeedItemLiveData.value?.id)
    }

    /** The live feed's posts as its list holds them (ObserverRouter kind 2 may hide a list that arrives after its load state). */
    private fun posts(app: AppDriver): List<String> {
        // Up to 30 rounds: while the adapter's list is null or empty, one unit of time passes;
        // once it is filled, the remaining rounds do nothing.
        repeat(30) { app.shownFragment<LiveFeedFragment>().adapter.currentList?.takeIf { it.isNotEmpty() } ?: app.idle(1) }
        // orEmpty gives an empty list when nothing arrived in time.
        return app.shownFragment<LiveFeedFragment>().adapter.currentList.orEmpty().map { it.status }
    }

    @Test
    fun galleryCountsItsImagesSwipesAndCloses() {
        // The gallery is started on its own with three image URLs at position 1.
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), GalleryActivity::class.java)
            .putExtra("images", arrayOf("https://sample.example/a.jpg", "https://sample.example/b.jpg", "https://sample.example/c.jpg"))
            .putExtra("position", 1)
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        val counter = gallery.findViewById<TextView>(R.id.counterText)!!
        // The counter is one-based: position 1 of three images reads 2 of 3, and setting item 2
        // reads 3 of 3 at once.
        assertEquals("2 of 3", counter.text.toString())
        gallery.findViewById<ViewPager2>(R.id.viewPager)!!.currentItem = 2
        assertEquals("3 of 3", counter.text.toString())
        gallery.findViewById<View>(R.id.closeButton)!!.performClick()
        assertTrue(gallery.isFinishing)
    }
}

/** The sample data with [change] made to it, in a file for AppDriver. */
internal fun sampleDataWith(change: (JsonObject) -> Unit): File {
    // The path is relative to the test's working directory; the parsed JsonObject is edited in
    // place by change.
    val data = JsonParser.parseString(File("../stubs/server/sample-data.json").readText()).asJsonObject
    change(data)
    // The changed data goes to a temp file that is deleted when the JVM exits, and that file is
    // returned.
    return File.createTempFile("sample-data", ".json").apply { deleteOnExit(); writeText(data.toString()) }
}

/**
 * Fails with a ClassCastException when the driver's activity is not MainActivity.
 */
internal val AppDriver.mainActivity: MainActivity get() = activity as MainActivity

/**
 * Opens school [schoolId]'s home as the schools and sections menus do, by the code's routing
 * (OrganizationState.selectOrganization, MainActivity.openSection): picking the school in the menu
 * first reopens its News, which can land after a quick tap on "Home" in the sections menu.
 */
internal fun AppDriver.openHome(schoolId: Long): AppDriver {
    mainActivity.mainViewModel.schoolsManager.selectOrganization(schoolId)
    // Idling here lets the News reopened by the school pick settle before Home is opened, so Home
    // stays shown.
    idle()
    mainActivity.openSection(school.model.SectionType.HOME)
    idle()
    // Waits for the combined feed's title line, but returns without failing if it never shows.
    screenOnce { it.any { line -> line.startsWith("[tv_combined_feed_feed_title]") } }
    return this
}

/**
 * The high school's name as the schools menu shows it, tapped as text.
 */
internal const val HIGH_SCHOOL = "Scioto Valley High School"

/**
 * Picks [school] from the schools menu (the bar's subtitle) when given, then the section [name] from
 * the sections menu (the bar's title, scrolled to the row); the start shows
 * the middle school.
 */
internal fun AppDriver.openFromMenu(name: String, school: String? = null): AppDriver {
    school?.let {
        // the start opens the default school's first section once the schools have come (on other threads)
        until(15000) { destinationId().let { shown -> shown != null && shown != R.id.emptyFragment } }
        // The subtitle opens the schools menu, and the school's name is then tapped.
        assertTrue(tap("main_subtitle"))
        assertTrue(tap("\"$it\""))
        // Waits until the subtitle names the picked school before the sections menu is used.
        screenOnce { shown -> "[main_subtitle] $it" in shown }
    }
    // Each tap must succeed, so a missing menu or section fails the test here.
    assertTrue(tap("main_title"))
    assertTrue(tap("\"$name\""))
    return this
}

/** The screen once it shows what [ready] looks for (the app loads on other threads), or after some 6 s. */
internal fun AppDriver.screenOnce(ready: (List<String>) -> Boolean): List<String> {
    // Each of 30 rounds returns a fresh screen as soon as ready holds; otherwise one unit of time
    // passes, and after the last round the screen is returned whether ready or not.
    repeat(30) { if (ready(screen())) return screen(); idle(1) }
    return screen()
}

internal fun AppDriver.navHostOf() =
    (mainActivity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment

/**
 * Null when the nav controller has no current destination.
 */
internal fun AppDriver.destinationId(): Int? = navHostOf().navController.currentDestination?.id

/**
 * The last matching fragment in the nav host is taken; last() throws when there is none.
 */
internal inline fun <reified T : Fragment> AppDriver.shownFragment(): T =
    navHostOf().childFragmentManager.fragments.filterIsInstance<T>().last()

/** The dialog of type [T] showing over the screen (the navigation's or a fragment's). */
internal inline fun <reified T : DialogFragment> AppDriver.shownDialog(): T =
    (navHostOf().childFragmentManager.fragments + mainActivity.supportFragmentManager.fragments).filterIsInstance<T>().last { it.isAdded }
