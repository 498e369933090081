/*
 * Drives the news screens from the app's launch on the sample data: the article list with its
 * paging and filter sheet, the article dialog with its gallery, share action and link handling,
 * and a section with no articles. Each test builds an AppDriver, in two cases after editing the
 * sample data first. It then launches, opens News from the menu and checks screen text lines, view
 * state, the requests the server recorded and the intents started. The titles helper reads the
 * rendered titleView rows, so list checks see what the screen shows rather than the adapter.
 */
package app.jobs

import android.content.Intent
import android.util.Base64
import androidx.recyclerview.widget.RecyclerView
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.sciotovalleyoh.R
import com.google.gson.JsonParser
import launcher.AppDriver
import launcher.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The news list and the article, from the app's start. */
@RunWith(HostRunner::class)
class NewsJobsTest {

    /**
     * Thirty extra articles, each tagged with filter id 1, are added to section 1001 before launch
     * so the list runs past one page.
     */
    @Test
    fun newsListPagesThroughTheSectionsArticlesAndFiltersThem() = AppDriver(sampleDataWith { data ->
        val articles = data.getAsJsonObject("sections").getAsJsonObject("1001").getAsJsonArray("articles")
        (1..30).forEach { n ->
            articles.add(JsonParser.parseString("""{"id": ${6000 + n}, "title": "Lunch Menu Survey $n", "content": "<p>Tell us.</p>",
                "content_text": "Tell us.", "time_ago": "1 month ago", "author": "District Office", "_filter_ids": [1]}"""))
        }
    }).use { app ->
        app.launch().openFromMenu("News", HIGH_SCHOOL)
        // The first two rows are the sample data's own articles, ahead of the thirty added ones.
        assertEquals(listOf("Winter Concert Tickets on Sale", "Tigers Win Regional Final"), titles(app).take(2))
        val list = app.byId("rv_news") as RecyclerView
        // Each scroll to the last row, followed by idle, lets the list ask for the next page.
        repeat(3) { list.scrollToPosition(list.adapter!!.itemCount - 1); app.idle() }
        // 33 rows: the three articles the section had before plus the thirty added.
        assertEquals(33, list.adapter!!.itemCount)
        // The list must have asked for page 2 with a page size of 20, the request that grows it
        // past its first 20 rows.
        assertTrue(app.server.received.any { it.startsWith("GET /api/v2/s/1001/articles.json?page_no=2&page_size=20") })

        assertTrue(app.tap("news_menu_filter"))
        assertTrue(app.screen().containsAll(listOf("District", "Sports")))
        assertTrue(app.tap("\"Sports\""))
        assertTrue(app.tap("\"Done\""))
        // After Sports and Done only one article is left, so the thirty added articles are
        // filtered out as well.
        assertEquals(listOf("Tigers Win Regional Final"), titles(app))
    }

    /**
     * Opens an article from the default school's news and checks its body, gallery, share action
     * and link handling, in that order.
     */
    @Test
    fun articleShowsItsHtmlOpensItsImagesAndLinksAndShares() = AppDriver().use { app ->
        app.launch().openFromMenu("News")
        assertTrue(app.tap("\"Science Fair Winners Announced\""))
        val article = app.shownDialog<NewsDetailsDialogFragment>()
        val page = shadowOf(article.binding.wvNewsArticle).lastLoadData
        // The web view's last load holds base64 data, so it is decoded before searching for the
        // body's link text.
        assertTrue(String(Base64.decode(page.data, Base64.DEFAULT)).contains("water filter project</a> took first place"))

        article.binding.ivFeaturedImage.performClick()
        app.idle()
        // The featured image opens the gallery on the first of three images; back closes it before
        // the next step.
        assertEquals("1 of 3", (app.byId("counterText") as android.widget.TextView).text.toString())
        app.back()

        // Sharing starts a chooser that wraps an ACTION_SEND intent whose text is the article's
        // web address.
        article.fab.performClick()
        val share = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("https://sample.example/news/351", sent.getStringExtra(Intent.EXTRA_TEXT))

        val web = article.binding.wvNewsArticle
        // A true result means the web view does not load the link itself; the app navigates into
        // the web view graph instead, with the link as its url argument.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://sample.example/news/351/projects"))
        app.idle()
        assertEquals(R.id.webview_fragment_nav_graph, app.navHostOf().navController.currentDestination?.parent?.id)
        assertEquals("https://sample.example/news/351/projects", app.navHostOf().navController.currentBackStackEntry?.arguments?.getString("url"))
    }

    @Test
    fun articleWithoutCoverOrGalleryHidesTheCoverAndOpensNoGallery() = AppDriver().use { app ->
        app.launch().openFromMenu("News")
        assertTrue(app.tap("\"Chess Club Meets Thursdays\""))
        val article = app.shownDialog<NewsDetailsDialogFragment>()
        // An article with no gallery and no cover: the cover view is GONE, and a click on it
        // anyway starts no activity.
        assertEquals(0, article.galleryImages.size)
        assertEquals(android.view.View.GONE, article.binding.ivFeaturedImage.visibility)
        article.binding.ivFeaturedImage.performClick()
        app.idle()
        assertEquals(null, shadowOf(app.activity).nextStartedActivity)
    }

    @Test
    fun newsListOfAnEmptySectionShowsNoArticles() = AppDriver(sampleDataWith { data ->
        data.getAsJsonObject("sections").getAsJsonObject("1001").add("articles", com.google.gson.JsonArray())
    }).use { app ->
        app.launch().openFromMenu("News", HIGH_SCHOOL)
        assertEquals(emptyList<String>(), titles(app))
        assertEquals(0, (app.byId("rv_news") as RecyclerView).adapter!!.itemCount)
    }

    /**
     * Passes screenOnce a test for any titleView line, keeps only those lines and strips the
     * bracketed id prefix, leaving the title text.
     */
    private fun titles(app: AppDriver) = app.screenOnce { it.any { line -> line.startsWith("[titleView]") } }.filter { it.startsWith("[titleView]") }.map { it.substringAfter("] ") }
}
