package app.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.attachments.AttachmentUI
import app.attachments4.Link2
import app.imageeditor.ImageEdit
import com.branelor.app.main.activity.MainActivity
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog
import com.branelor.attachments.InsertLinkBottomSheetDialog
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.sciotovalleyoh.R
import java.io.File
import launcher.AppDriver
import launcher.HostRunner
import launcher.signInToRooms
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import school.attachmentIds
import school.uploaded

/** Issue 31: the attachments sheet, its link dialogs, the image editor and the attachment viewer. */
@RunWith(HostRunner::class)
class AttachmentsJobsTest {
    private var picked: Attachment? = null
    private var linked: Link2? = null

    /** Opens the sheet as the submission screen does (ActionClickListener kind 0). */
    private fun openSheet(app: AppDriver): AttachmentsBottomSheetDialog {
        val activity = app.activity as FragmentActivity
        AttachmentsBottomSheetDialog.newInstance(activity.supportFragmentManager, arrayListOf(), arrayListOf(), "assignments",
            { picked = it }, { linked = it }, 0)
        app.idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<AttachmentsBottomSheetDialog>().single()
    }

    private inline fun <reified T> AppDriver.shown(): T = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<T>().last()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).filter { view.getChildAt(it).visibility == View.VISIBLE }.flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Answers the picker the sheet started with [file]. */
    private fun pick(app: AppDriver, file: File, data: Intent = Intent().setData(Uri.fromFile(file))) {
        val started = shadowOf(app.activity).nextStartedActivityForResult
        shadowOf(app.activity).receiveResult(started.intent, Activity.RESULT_OK, data)
        app.idle(10)
    }

    @Test
    fun sheetUploadsAPickedDocumentAndRefusesOtherTypes() = AppDriver().use { app ->
        app.launch()
        app.signInToRooms()
        val sheet = openSheet(app)
        val visible = texts(sheet.dialog!!.window!!.decorView)
        assertTrue(visible.containsAll(listOf("Take photo", "Choose photos", "Choose document", "Insert link", "Google Drive link")))

        sheet.binding.viewImages.performClick()
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(app.activity).peekNextStartedActivityForResult().intent.action)
        pick(app, File(app.activity.cacheDir, "lab-report.pdf").apply { writeText("%PDF-1.4 lab report") })
        val uploaded = sheet.viewModel.newAttachmentData.value!!
        assertEquals("lab-report.pdf", uploaded.fileName)
        assertTrue(uploaded.id in app.server.attachmentIds() && app.server.uploaded(uploaded.id))

        // a type the sheet does not take is refused before any request
        sheet.binding.viewImages.performClick()
        pick(app, File(app.activity.cacheDir, "setup.exe").apply { writeText("MZ") })
        assertEquals(1, app.server.attachmentIds().size)
        assertEquals(uploaded, sheet.viewModel.newAttachmentData.value)

        sheet.dismiss()
        app.idle()
        assertEquals(uploaded, picked)
    }

    @Test
    fun linksAreCheckedBeforeTheyAreAdded() = AppDriver().use { app ->
        app.launch()
        val sheet = openSheet(app)
        sheet.binding.viewDocuments.performClick()
        app.idle()
        val link = app.shown<InsertLinkBottomSheetDialog>()
        link.binding.linkInput.setText("svhs lab page")
        assertFalse(link.binding.confirmButton.isEnabled)
        link.binding.linkInput.setText("https://svhs.example/biology/lab-7")
        assertTrue(link.binding.confirmButton.isEnabled)
        link.binding.confirmButton.performClick()
        app.idle()
        assertEquals(listOf(Link2("https://svhs.example/biology/lab-7")), sheet.viewModel.selectedLinks.value)

        sheet.binding.viewLinks.performClick()
        app.idle()
        val drive = app.shown<GoogleDriveLinkBottomSheetDialog>()
        drive.binding.linkInput.setText("https://svhs.example/notes")
        drive.binding.confirmButton.performClick()
        app.idle()
        assertTrue(drive.isAdded)
        assertEquals(1, sheet.viewModel.selectedLinks.value!!.size)
        drive.binding.linkInput.setText("https://drive.google.com/file/d/lab7-photos/view")
        drive.binding.confirmButton.performClick()
        app.idle()
        assertEquals("https://drive.google.com/file/d/lab7-photos/view", sheet.viewModel.selectedLinks.value!!.last().url)

        sheet.dismiss()
        app.idle()
        assertEquals("https://drive.google.com/file/d/lab7-photos/view", linked?.url)
    }

    @Test
    fun imageEditorDeletesAndReturnsTheImages() = AppDriver().use { app ->
        app.launch()
        app.signInToRooms()
        val sheet = openSheet(app)
        sheet.binding.actionPickCameraImage.performClick()
        val request = shadowOf(app.activity).nextStartedActivityForResult
        assertEquals(ImageEditorActivity::class.java.name, request.intent.component?.className)
        assertTrue(request.intent.getBooleanExtra(ImageEditorActivity.OPEN_CAMERA, false))

        val photos = listOf("beaker.jpg", "microscope.jpg").mapIndexed { i, name ->
            val file = File(app.activity.cacheDir, name).apply { writeBytes(ByteArray(64) { it.toByte() }) }
            ImageEdit(Uri.fromFile(file), "", "", i == 0, i, file)
        }
        val editor = Robolectric.buildActivity(ImageEditorActivity::class.java,
            Intent(request.intent).putParcelableArrayListExtra(ImageEditorActivity.IMAGES, ArrayList(photos))).setup().get()
        app.idle()
        editor.binding.toolbar.menu.performIdentifierAction(R.id.delete_menu, 0)
        app.idle()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        app.idle()
        editor.binding.saveButton.performClick()
        app.idle()
        val result = shadowOf(editor).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val images = result.getParcelableArrayListExtra<ImageEdit>(ImageEditorActivity.IMAGES)!!
        assertEquals(listOf("microscope.jpg"), images.map { it.imageFile!!.name })

        // the sheet uploads the first image it gets back
        shadowOf(app.activity).receiveResult(request.intent, Activity.RESULT_OK, result)
        app.idle(10)
        assertEquals("microscope.jpg", sheet.viewModel.newAttachmentData.value?.fileName)
    }

    @Test
    fun viewerShowsAnAttachmentWithPreviousAndNext() = AppDriver().use { app ->
        app.launch()
        val base = app.server.baseUrl
        val files = listOf("lab-report.pdf", "beaker.jpg", "results.docx").map {
            AttachmentUI(it, it, "${base}uploads/$it", if (it.endsWith("jpg")) "image/jpeg" else "application/pdf")
        }
        val main = app.activity as MainActivity
        main.navController.navigate(R.id.attachment_graph, bundleOf("attachments" to files.toTypedArray(), "position" to 0))
        app.idle()
        val viewer = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.single() as AttachmentViewerFragment
        fun shows() = viewer.binding.toolbar.title.toString() to listOf(viewer.binding.previousButton, viewer.binding.nextButton).map { it.visibility == View.VISIBLE }
        assertEquals("lab-report.pdf" to listOf(false, true), shows())
        assertEquals("${base}uploads/lab-report.pdf", shadowOf(viewer.binding.webView).lastLoadedUrl)

        app.tap("next_attachment")
        assertEquals("beaker.jpg" to listOf(true, true), shows())
        app.tap("next_attachment")
        assertEquals("results.docx" to listOf(true, false), shows())
        app.tap("previous_attachment")
        assertEquals("beaker.jpg" to listOf(true, true), shows())

        val toolbar = viewer.binding.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        app.idle()
        assertFalse(main.navController.currentDestination?.id == R.id.attachmentViewerFragment)
    }
}
