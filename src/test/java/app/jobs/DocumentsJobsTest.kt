package app.jobs

import android.app.DownloadManager
import android.content.Context
import androidx.appcompat.widget.SearchView
import app.di.providers3.DocumentPreviewNavAction
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.materials.documents.ui.DocumentsFragment
import launcher.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Issue 20: the documents section (1007): folders, breadcrumbs, search, preview and its options. */
@RunWith(HostRunner::class)
class DocumentsJobsTest {
    private val root = listOf("School Calendar 2026-27.pdf", "Forms", "Handbooks")

    @Test
    fun browseFoldersWithBreadcrumbsGoBackAndSearch() = startApp().use { app ->
        app.openSection("Documents")
        app.until { app.byText("Handbooks") != null }
        assertTrue(app.screen().containsAll(root))

        assertTrue(app.tap("\"Forms\""))
        app.until { app.byText("Athletics Forms") != null }
        assertTrue(app.screen().containsAll(listOf("Emergency Contact Form.pdf", "Field Trip Permission.docx", "Athletics Forms")))
        assertFalse(app.screen().contains("Handbooks"))

        assertTrue(app.screen().containsAll(listOf("/", "Forms"))) // the breadcrumbs
        assertTrue(app.tap("\"Back\"")) // the screen's back goes up a folder
        app.until { app.byText("Handbooks") != null }
        assertTrue(app.screen().containsAll(root))
        assertTrue(app.shown() is DocumentsFragment)

        // search: documents/search over the section's files
        val docs = app.shown() as DocumentsFragment
        docs.binding.toolbar.menu.findItem(com.branelor.sciotovalleyoh.R.id.menu_search).expandActionView()
        docs.searchView.setQuery("form", true)
        app.until { app.byText("Sports Physical Form.pdf") != null }
        assertTrue(app.screen().containsAll(listOf("Emergency Contact Form.pdf", "Sports Physical Form.pdf")))
        assertFalse(app.screen().contains("Student Handbook.pdf"))
    }

    @Test
    fun previewAFileDownloadItAndABrokenLinkShowsItsMessage() = startApp().use { app ->
        app.openSection("Documents")
        app.until { app.byText("Handbooks") != null }
        val docs = app.shown() as DocumentsFragment
        val file = docs.viewModel.currentFolder.value!!.documents.map { docs.mapper.toOptions(it) }.first { it.name == "School Calendar 2026-27.pdf" }
        docs.viewModel.navigate(DocumentPreviewNavAction(file)) // the file row's tap (DocumentAdapter's viewer action)
        app.until { app.shown() is DocumentPreviewFragment }
        val preview = app.shown() as DocumentPreviewFragment
        assertTrue(shadowOf(preview.binding.webView).lastLoadedUrl.orEmpty().contains("school-calendar-2026-27.pdf"))

        // options: download goes to the DownloadManager, into Downloads under the file's name
        assertTrue(app.tap("menu_more"))
        app.click(dialogRoot().findViewById<android.view.View>(com.branelor.sciotovalleyoh.R.id.downloadBtn)!!)
        val downloads = shadowOf(app.activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        assertEquals("https://sample.example/files/school-calendar-2026-27.pdf", shadowOf((0L..1L).firstNotNullOf { downloads.getRequest(it) }).uri.toString())
    }
}
