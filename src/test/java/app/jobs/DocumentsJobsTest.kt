package app.jobs

import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import com.branelor.app.home.ui.HomeFragment
import com.branelor.materials.documents.ui.DocumentDetailsFragment
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.materials.documents.ui.DocumentsFragment
import com.google.android.material.button.MaterialButton
import launcher.HostRunner
import launcher.signInToRooms
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The documents section (1007): folders, breadcrumbs, search, preview and its options; a
 * class's materials (rooms): the same screens on the class's folder tree, with the files' details.
 */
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
        docs.searchView.setQuery("timetable", true) // no file matches: the list empties
        app.until { app.byText("Sports Physical Form.pdf") == null }
        assertFalse(app.screen().any { it.endsWith(".pdf") || it.endsWith(".docx") })

        // the back key closes the search and goes up to the folder it was made in; at the root it
        // leaves for the school's landing section (Home)
        app.pressBack()
        app.until { app.byText("Handbooks") != null }
        assertTrue(app.screen().containsAll(root))
        assertTrue(app.shown() is DocumentsFragment)
        app.pressBack()
        app.until { app.shown() is HomeFragment }
        assertTrue(app.shown() is HomeFragment)
    }

    @Test
    fun previewAFileWithItsOptionsAndABrokenLinksMessage() = startApp().use { app ->
        app.openSection("Documents")
        app.until { app.byText("Handbooks") != null }
        val url = "https://sample.example/files/school-calendar-2026-27.pdf"
        val downloads = shadowOf(app.activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // the row's button: the file's options over the list; Download starts there too
        val row = app.byText("School Calendar 2026-27.pdf")!!.parent as ViewGroup
        app.visible(row).first { it is MaterialButton }.performClick()
        app.idle()
        assertTrue(app.tap("\"Download\""))
        app.until { app.byText("Download started") != null }
        assertTrue(app.screen().any { it.endsWith("Download started") })
        assertEquals(1, downloads.requestCount)

        assertTrue(app.tap("\"School Calendar 2026-27.pdf\"")) // the row opens the preview
        app.until { app.shown() is DocumentPreviewFragment }
        val preview = app.shown() as DocumentPreviewFragment
        assertEquals(url, shadowOf(preview.binding.webView).lastLoadedUrl)

        // options (media: no details, those are the class materials'): download goes to the
        // DownloadManager, and its completion broadcast shows the result
        assertTrue(app.tap("menu_more"))
        assertEquals(listOf("Share", "Download", "Copy link"), dialogRoot().texts().takeLast(3))
        assertTrue(app.tap("\"Download\""))
        assertEquals(2, downloads.requestCount)
        val id = (0L..9L).last { downloads.getRequest(it) != null }
        shadowOf(downloads.getRequest(id)).let { assertEquals(url, it.uri.toString()); it.status = DownloadManager.STATUS_SUCCESSFUL }
        app.activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        app.until { app.byText("File downloaded") != null }
        assertTrue(app.screen().contains("[notification_message] File downloaded"))

        // copy link puts the file's address on the clipboard; share opens it
        assertTrue(app.tap("menu_more"))
        assertTrue(app.tap("\"Copy link\""))
        assertEquals(url, (app.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        assertTrue(app.tap("\"Share\""))
        shadowOf(app.activity).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW to url, it.action to it.dataString) }

        // a link that fails to load: the web view goes and the message shows
        val web = preview.binding.webView
        shadowOf(web).webViewClient.onReceivedError(web, object : WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(url)
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }, null)
        app.until { app.byText("This link could not be opened") != null }
        assertEquals(View.GONE, web.visibility)
        assertTrue(app.screen().any { it.endsWith("This link could not be opened") })
    }

    @Test
    fun aFailedLoadAndAFailedSearchShowTheirMessages() = startApp(fails = { "/documents.json" in it || "documents/search" in it }).use { app ->
        app.openSection("Documents")
        app.until { app.byText("The documents can't be loaded right now.") != null }
        assertTrue(app.screen().any { it.endsWith("The documents can't be loaded right now.") })
        assertFalse(app.screen().contains("Handbooks"))
        val docs = app.shown() as DocumentsFragment
        docs.binding.toolbar.menu.findItem(com.branelor.sciotovalleyoh.R.id.menu_search).expandActionView()
        docs.searchView.setQuery("form", true)
        app.until { app.byText("The document could not be loaded.") != null }
        assertTrue(app.screen().any { it.endsWith("The document could not be loaded.") })
    }

    @Test
    fun aClassesMaterialsBrowseSearchAndShowAFilesDetails() = startApp().use { app ->
        app.signInToRooms() // Biology 1, whose settings have documents on
        assertTrue(app.tap("main_subtitle")) // the class section menu
        assertTrue(app.tap("\"Materials\""))
        app.until { app.byText("Biology 1 Syllabus.pdf") != null }
        assertTrue(app.shown() is DocumentsFragment)
        assertTrue(app.screen().containsAll(listOf("Unit 1 - Cells", "Unit 2 - Genetics", "Biology 1 Syllabus.pdf")))
        assertTrue(app.server.received.any { it.contains("/directories/fall-2026") }) // the class's root by its term class id

        // a folder, a folder in it, then its crumb; the back key goes up a folder
        assertTrue(app.tap("\"Unit 1 - Cells\""))
        app.until { app.byText("Lab Worksheets") != null }
        assertTrue(app.screen().containsAll(listOf("Cell Structure Notes.pdf", "Cell Diagram.png")))
        assertTrue(app.tap("\"Lab Worksheets\""))
        app.until { app.byText("Microscope Lab.docx") != null }
        assertFalse(app.screen().contains("Cell Diagram.png"))
        assertTrue(app.tap("\"Unit 1 - Cells\"")) // the crumb (the trail: Biology 1 / Unit 1 - Cells / Lab Worksheets)
        app.until { app.byText("Cell Diagram.png") != null }
        assertFalse(app.screen().contains("Microscope Lab.docx"))
        app.pressBack()
        app.until { app.byText("Biology 1 Syllabus.pdf") != null }
        assertTrue(app.screen().contains("Unit 2 - Genetics"))

        // search below the class's root, folders and files; a query without matches empties the list
        val docs = app.shown() as DocumentsFragment
        docs.binding.toolbar.menu.findItem(com.branelor.sciotovalleyoh.R.id.menu_search).expandActionView()
        docs.searchView.setQuery("cell", true)
        app.until { app.byText("Cell Diagram.png") != null }
        assertTrue(app.server.received.any { "/inodes/9100/search.json?query=cell" in it })
        assertTrue(app.screen().containsAll(listOf("Unit 1 - Cells", "Cell Structure Notes.pdf", "Cell Diagram.png")))
        assertFalse(app.screen().contains("Biology 1 Syllabus.pdf"))
        docs.searchView.setQuery("quiz", true)
        app.until { app.byText("Cell Diagram.png") == null }
        assertFalse(app.screen().any { it.endsWith(".pdf") || it.endsWith(".png") })
        docs.searchView.setQuery("cell", true)
        app.until { app.byText("Cell Diagram.png") != null }

        // a file's options in a class: Download and Details (no share, no copy link); Details shows its metadata
        val row = app.byText("Cell Structure Notes.pdf")!!.parent as ViewGroup
        app.visible(row).first { it is MaterialButton }.performClick()
        app.idle()
        assertEquals(listOf("Download", "Details"), dialogRoot().texts().takeLast(2))
        assertTrue(app.tap("\"Details\""))
        app.until { app.byText("rdelgado@svhs.example") != null }
        assertTrue(app.shown() is DocumentDetailsFragment)
        assertTrue(app.server.received.any { "/inodes/9113/info.json" in it })
        assertTrue(app.screen().containsAll(listOf("File", "Cell Structure Notes.pdf", "Uploaded by", "Rosa Delgado",
            "rdelgado@svhs.example", "Period 2, Period 4", "File size", "482.0 KB")))
    }

    @Test
    fun aClassVideoPlaysInThePreviewWhoseOptionsOpenItsDetails() = startApp().use { app ->
        app.signInToRooms()
        app.tap("main_subtitle")
        assertTrue(app.tap("\"Materials\""))
        app.until { app.byText("Unit 2 - Genetics") != null }
        assertTrue(app.tap("\"Unit 2 - Genetics\""))
        app.until { app.byText("DNA Replication.mp4") != null }
        // the toolbar's Details: the current folder's options, then its details (no download for a folder)
        (app.shown() as DocumentsFragment).binding.toolbar.menu.performIdentifierAction(com.branelor.sciotovalleyoh.R.id.menu_view_details, 0)
        app.idle()
        assertEquals(listOf("Unit 2 - Genetics", "Details"), dialogRoot().texts())
        assertTrue(app.tap("\"Details\""))
        app.until { app.byText("Folder size") != null }
        assertTrue(app.screen().containsAll(listOf("Folder", "Unit 2 - Genetics", "Rosa Delgado", "Folder size")))
        app.pressBack()
        app.until { app.byText("DNA Replication.mp4") != null }
        assertTrue(app.tap("\"DNA Replication.mp4\"")) // a video plays in the video view, not the web view
        app.until { app.shown() is DocumentPreviewFragment }
        val preview = app.shown() as DocumentPreviewFragment
        assertEquals(View.GONE, preview.binding.webView.visibility)
        assertEquals("https://sample.example/materials/dna-replication.mp4", shadowOf(preview.binding.videoView).videoURIString)
        assertTrue(app.tap("menu_more"))
        assertEquals(listOf("Download", "Details"), dialogRoot().texts().takeLast(2))
        assertTrue(app.tap("\"Details\""))
        app.until { app.byText("8.0 MB") != null }
        assertTrue(app.shown() is DocumentDetailsFragment)
        assertTrue(app.screen().containsAll(listOf("DNA Replication.mp4", "Rosa Delgado", "8.0 MB")))
    }

    @Test
    fun aClassWhoseDocumentsAreOffHasNoMaterialsRow() = startApp().use { app ->
        app.server.data.getAsJsonArray("classes")[0].asJsonObject.getAsJsonObject("_settings").addProperty("documents", false)
        app.signInToRooms() // Biology 1
        assertTrue(app.tap("main_subtitle"))
        assertTrue(app.screen().containsAll(listOf("Stream", "Classwork", "Class info")))
        assertFalse(app.screen().contains("Materials"))
    }

    @Test
    fun aClassesMaterialsThatFailToLoadShowTheMessage() = startApp(fails = { "/directories/" in it }).use { app ->
        app.signInToRooms()
        app.tap("main_subtitle")
        assertTrue(app.tap("\"Materials\""))
        app.until { app.byText("The documents can't be loaded right now.") != null }
        assertTrue(app.screen().any { it.endsWith("The documents can't be loaded right now.") })
        assertFalse(app.screen().contains("Unit 1 - Cells"))
    }
}
