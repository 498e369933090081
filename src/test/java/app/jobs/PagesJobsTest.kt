package app.jobs

import android.content.Intent
import android.util.Base64
import com.branelor.app.home.ui.HomeFragment
import com.branelor.core_ui.webview.WebViewFragment
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.pages.ui.PagesFragment
import launcher.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** A section's pages (1008 "About Us") and the generic web view screen. */
@RunWith(HostRunner::class)
class PagesJobsTest {
    private fun html(pages: PagesFragment) =
        String(Base64.decode(shadowOf(pages.binding.webView).lastLoadData!!.data, Base64.DEFAULT))

    @Test
    fun switchTabsReadPagesAndFollowLinks() = startApp().use { app ->
        app.openSection("About Us")
        app.until { app.byText("Handbook") != null }
        val pages = app.shown() as PagesFragment
        val tabs = pages.binding.tabLayout
        assertEquals(listOf("Our Mission", "Contact Us", "Directions", "Handbook"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertTrue(html(pages).contains("prepares every student"))
        tabs.getTabAt(1)!!.select()
        app.idle()
        assertTrue(html(pages).contains("740-555-0100"))

        // links of the Directions page, as the web view hands them to its client
        tabs.getTabAt(2)!!.select()
        app.idle()
        val web = pages.binding.webView
        val client = shadowOf(web).webViewClient
        assertFalse(client.shouldOverrideUrlLoading(web, "https://sample.example/about")) // stays in the web view
        client.shouldOverrideUrlLoading(web, "https://sample.example/files/bell-schedule.pdf")
        shadowOf(app.activity).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW to "https://sample.example/files/bell-schedule.pdf", it.action to it.dataString) }

        client.shouldOverrideUrlLoading(web, "https://www.google.com/maps/place/100+School+Rd")
        shadowOf(app.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            .let { assertEquals("https://www.google.com/maps/place/100+School+Rd", it.dataString) } // maps go out by a chooser
    }

    @Test
    fun aFileLinkOpensInTheDocsViewerAndBackGoesThroughTheWebViewsHistory() = startApp().use { app ->
        app.openSection("About Us")
        app.until { app.byText("Handbook") != null }
        val pages = app.shown() as PagesFragment
        pages.binding.tabLayout.getTabAt(3)!!.select() // its content is a PDF's address: loaded as a URL
        app.idle()
        val web = shadowOf(pages.binding.webView)
        val handbook = "https://sample.example/files/student-handbook.pdf"
        assertEquals(handbook, web.lastLoadedUrl)
        web.downloadListener.onDownloadStart(web.lastLoadedUrl, "", "", "application/pdf", 0)
        val viewer = "https://docs.google.com/gview?embedded=true&url=$handbook"
        assertEquals(viewer, web.lastLoadedUrl)
        web.downloadListener.onDownloadStart(web.lastLoadedUrl, "", "", "image/png", 0) // other types: nothing
        assertEquals(viewer, web.lastLoadedUrl)

        // back: the web view steps back through its history first (the shadow records no history of
        // its own: the two pages loaded above are entered as a WebView keeps them)
        web.pushEntryToHistory(handbook)
        web.pushEntryToHistory(viewer)
        app.pressBack()
        assertEquals(1, web.goBackInvocations)
        assertEquals(handbook, pages.binding.webView.url)
        assertTrue(app.shown() is PagesFragment)
        app.pressBack() // no history left: MainActivity's back opens the school's landing section
        app.until { app.shown() is HomeFragment }
        assertTrue(app.shown() is HomeFragment)
    }

    @Test
    fun theWebViewScreenShowsAUrlWithItsTitle() = startApp().use { app ->
        app.openSection("Dining") // the dining screen's non-discrimination statement opens it
        val dining = app.shown() as DiningFragment
        assertTrue(app.tap("dining_disclaimer"))
        app.until { app.shown() is WebViewFragment }
        val screen = app.shown() as WebViewFragment
        assertTrue(shadowOf(screen.binding.webView).lastLoadedUrl!!.startsWith("http"))
        assertEquals(dining.diningViewModel.nonDiscriminationStatement.value?.value ?: "", screen.binding.toolbar.title)
    }
}
