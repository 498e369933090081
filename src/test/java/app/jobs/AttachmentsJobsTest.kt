/*
 * Exercises a student's submission attachments: the attachments bottom sheet with its document
 * picker, link and Google Drive link dialogs, the image editor activity it opens for photos, and
 * the attachment viewer, plus the events filter sheet. Most tests reach the sheet through
 * openSheet, and the later dialogs are found among the child fragments of the primary navigation
 * fragment. Picks are answered with files written to the activity's cache dir. Results are checked
 * in the sheet's viewModel, the server's recorded attachments and uploads, and the submission
 * screen's texts. Tests that encode and decode bitmaps run in native graphics mode, so image sizes
 * are real.
 */
package app.jobs

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.attachments4.Link2
import androidx.recyclerview.widget.RecyclerView
import app.imageeditor.ImageEdit
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog
import com.branelor.attachments.InsertLinkBottomSheetDialog
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.sciotovalleyoh.R
import com.google.android.material.chip.Chip
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import launcher.AppDriver
import launcher.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import school.attachmentIds
import school.uploaded

/** The attachments sheet, its link dialogs, the image editor and the attachment viewer. */
@RunWith(HostRunner::class)
class AttachmentsJobsTest {
    /** Opens the sheet as a student does: the classwork's "Plant cell diagram", its submission screen's attach button. */
    private fun openSheet(app: AppDriver): AttachmentsBottomSheetDialog {
        onSubmission(app)
        // tap returns whether it found and clicked the view, so a missing attach button fails here
        // and not later in sheet().
        assertTrue(app.tap("submit_attach_button"))
        return app.sheet()
    }

    private fun onSubmission(app: AppDriver) {
        app.launch()
        app.openClasswork()
        app.tapRow("Plant cell diagram")
    }

    /**
     * single() throws when no sheet or more than one sheet is attached, so a second sheet opened
     * by mistake fails the test.
     */
    private fun AppDriver.sheet(): AttachmentsBottomSheetDialog = (activity as MainActivity).supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.fragments.filterIsInstance<AttachmentsBottomSheetDialog>().single()

    /**
     * Dialogs opened from the sheet stack among the same child fragments, so last() takes the
     * newest of type T; with none it throws, which the filters test uses to tell that the sheet
     * has closed.
     */
    private inline fun <reified T> AppDriver.shown(): T = (activity as MainActivity).supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.fragments.filterIsInstance<T>().last()

    /**
     * Collects text recursively, descending only into children whose visibility is VISIBLE, so
     * labels that are invisible or gone are left out; the root view passed in is not itself
     * checked.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).filter { view.getChildAt(it).visibility == View.VISIBLE }.flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Decodes the file's bytes and returns width to height, so crops and rotations can be checked
     * by pixel size.
     */
    private fun sizeOf(image: File) = image.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }.let { it.width to it.height }

    /** Answers the picker the sheet started with [file]. */
    private fun pick(app: AppDriver, file: File) {
        assertTrue(app.pick(file))
        // The longer idle lets the upload that follows a pick finish before the caller reads the
        // sheet or server state.
        app.idle(10)
    }

    @Test
    fun sheetUploadsAPickedDocumentAndRefusesOtherTypes() = AppDriver().use { app ->
        val sheet = openSheet(app)
        val visible = texts(sheet.dialog!!.window!!.decorView)
        assertTrue(visible.containsAll(listOf("Take photo", "Choose photos", "Choose document", "Insert link", "Google Drive link")))

        sheet.binding.viewImages.performClick()
        // The document action starts an ACTION_OPEN_DOCUMENT request for a result, which pick
        // answers with the written file.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(app.activity).peekNextStartedActivityForResult().intent.action)
        pick(app, File(app.activity.cacheDir, "lab-report.pdf").apply { writeText("%PDF-1.4 lab report") })
        val uploaded = sheet.viewModel.newAttachmentData.value!!
        assertEquals("lab-report.pdf", uploaded.fileName)
        // The returned id must be both registered as an attachment on the server and uploaded
        // there.
        assertTrue(uploaded.id in app.server.attachmentIds() && app.server.uploaded(uploaded.id))

        // a type the sheet does not take is refused before any request
        sheet.binding.viewImages.performClick()
        pick(app, File(app.activity.cacheDir, "setup.exe").apply { writeText("MZ") })
        // Still one attachment on the server: the .exe produced no request.
        assertEquals(1, app.server.attachmentIds().size)
        assertEquals(uploaded, sheet.viewModel.newAttachmentData.value)
        // the refused file leaves the sheet usable, not loading
        assertTrue(sheet.binding.actionButton.isEnabled)
        assertEquals(View.GONE, sheet.binding.progress.visibility)
        // and so is a file over the size limit (200,000,000 bytes)
        sheet.binding.viewImages.performClick()
        // setLength makes a file of 200,000,001 bytes, one over the limit, without writing its
        // content; the .pdf name passes the type check, so only the size refuses it.
        pick(app, File(app.activity.cacheDir, "lab-video-notes.pdf").apply { RandomAccessFile(this, "rw").use { it.setLength(200_000_001) } })
        assertTrue(app.activity.getString(R.string.file_too_large) in texts(sheet.dialog!!.window!!.decorView))
        assertEquals(1, app.server.attachmentIds().size)
        assertEquals(uploaded, sheet.viewModel.newAttachmentData.value)

        // closed, the sheet hands the upload to the submission screen, which lists it
        sheet.requireDialog().cancel()
        app.idle()
        assertTrue(app.texts().toString(), "lab-report.pdf" in app.texts())
    }

    @Test
    fun linksAreCheckedBeforeTheyAreAdded() = AppDriver().use { app ->
        val sheet = openSheet(app)
        sheet.binding.viewDocuments.performClick()
        app.idle()
        val link = app.shown<InsertLinkBottomSheetDialog>()
        link.binding.linkInput.setText("svhs lab page")
        // Text with no URL shape keeps confirm disabled; the full https URL below enables it.
        assertFalse(link.binding.confirmButton.isEnabled)
        link.binding.linkInput.setText("https://svhs.example/biology/lab-7")
        assertTrue(link.binding.confirmButton.isEnabled)
        link.binding.confirmButton.performClick()
        app.idle()
        // The confirmed link lands in selectedLinks as the only entry, equal to a Link2 holding
        // the URL.
        assertEquals(listOf(Link2("https://svhs.example/biology/lab-7")), sheet.viewModel.selectedLinks.value)

        sheet.binding.viewLinks.performClick()
        app.idle()
        val drive = app.shown<GoogleDriveLinkBottomSheetDialog>()
        drive.binding.linkInput.setText("https://svhs.example/notes")
        drive.binding.confirmButton.performClick()
        app.idle()
        // A link that is not a drive.google.com URL is not taken: the Drive dialog stays added and
        // the count stays at 1.
        assertTrue(drive.isAdded)
        assertEquals(1, sheet.viewModel.selectedLinks.value!!.size)
        drive.binding.linkInput.setText("https://drive.google.com/file/d/lab7-photos/view")
        drive.binding.confirmButton.performClick()
        app.idle()
        // The accepted Drive URL is appended after the first link, so last() is the new one.
        assertEquals("https://drive.google.com/file/d/lab7-photos/view", sheet.viewModel.selectedLinks.value!!.last().url)

        sheet.requireDialog().cancel()
        app.idle()
        assertTrue(app.texts().toString(), "https://drive.google.com/file/d/lab7-photos/view" in app.texts())
    }

    @Test
    fun theSheetTakesTenLinksAtMost() = AppDriver().use { app ->
        val sheet = openSheet(app)
        val actions = sheet.binding.run { listOf(actionPickCameraImage, viewImages, viewDocuments, viewLinks) }
        // Every round first asserts that all four actions are enabled, so they stay usable through
        // the ninth link; after the tenth, none is enabled, including the camera and pickers as
        // well as the link action.
        repeat(10) { n ->
            assertTrue(actions.all { it.isEnabled })
            sheet.binding.viewDocuments.performClick()
            app.idle()
            app.shown<InsertLinkBottomSheetDialog>().binding.run {
                linkInput.setText("https://svhs.example/biology/lab-$n")
                confirmButton.performClick()
            }
            app.idle()
        }
        assertEquals(10, sheet.viewModel.selectedLinks.value!!.size)
        assertTrue(actions.none { it.isEnabled })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun imageEditorChoosesAmongImagesDeletesAndReturnsTheRest() = AppDriver().use { app ->
        val sheet = openSheet(app)
        // two photos picked: the first as the editor opens, the second from the empty thumbnail after it
        val editor = app.editorWith(sheet.binding.actionPickVideos, "gallery_button")
        assertTrue(app.pick(photo(File(app.activity.cacheDir, "beaker.jpg"), 60, 40)))
        // After the first photo the strip shows an empty thumbnail at index 1, and tapping it asks
        // for the next image.
        editor.binding.thumbnailRecycler.getChildAt(1).performClick()
        app.idle()
        assertTrue(app.tap("gallery_button") && app.pick(photo(File(app.activity.cacheDir, "microscope.jpg"), 40, 60)))
        val taken = editor.viewModel.images.value!!.map { it.imageFile!! }
        assertEquals(2, taken.size)
        // the second thumbnail chosen, then deleted
        editor.binding.thumbnailRecycler.getChildAt(1).performClick()
        app.idle()
        // The selection follows the tapped thumbnail: only the second image is selected.
        assertEquals(listOf(false, true), editor.viewModel.images.value!!.map { it.selected })
        // Delete asks for confirmation first, and the latest dialog's positive button confirms it.
        editor.binding.toolbar.menu.performIdentifierAction(R.id.delete_menu, 0)
        app.idle()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        app.idle()
        // saved, the editor hands back the rest, and the sheet uploads the first image it gets back
        editor.binding.saveButton.performClick()
        app.idle(10)
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        // Only the first photo comes back in the IMAGES extra, since the second was deleted.
        assertEquals(taken.take(1), shadowOf(editor).resultIntent.getParcelableArrayListExtra<ImageEdit>(ImageEditorActivity.IMAGES)!!.map { it.imageFile })
        // The sheet uploads the returned image under the editor's file name.
        assertEquals(taken[0].name, sheet.viewModel.newAttachmentData.value?.fileName)
    }

    /** The image editor the sheet's [action] brings up, its photo asked with the editor's [button] (camera or gallery). */
    private fun AppDriver.editorWith(action: View, button: String): ImageEditorActivity {
        // Clicking the sheet's action starts the editor, which becomes the driver's activity; the
        // editor's button then asks for the photo.
        action.performClick()
        idle()
        assertTrue(tap(button))
        return activity as ImageEditorActivity
    }

    private fun photo(file: File, width: Int, height: Int) = file.apply {
        // A blank ARGB_8888 bitmap of the given size, saved as JPEG at quality 90, decodes back to
        // the same width and height.
        FileOutputStream(this).use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun imageEditorTakesAPhotoPickedFromTheGallery() = AppDriver().use { app ->
        val sheet = openSheet(app)
        val editor = app.editorWith(sheet.binding.actionPickVideos, "gallery_button")
        // Choosing the gallery leaves openCamera false, and the request started is
        // ACTION_GET_CONTENT.
        assertFalse(editor.openCamera)
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(editor).peekNextStartedActivityForResult().intent.action)
        val picked = photo(File(app.activity.cacheDir, "leaf.jpg"), 90, 60)
        assertTrue(app.pick(picked))
        // the editor works on its own copy of the picked photo, which save hands back and the sheet uploads
        val copy = editor.viewModel.images.value!!.single().imageFile!!
        // File inequality compares paths, so the editor holds a separate file whose bytes match
        // the picked one.
        assertTrue(copy != picked && copy.readBytes().contentEquals(picked.readBytes()))
        editor.binding.saveButton.performClick()
        app.idle(10)
        assertEquals(copy.name, sheet.viewModel.newAttachmentData.value?.fileName)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun imageEditorCropsAndRotatesATakenPhoto() = AppDriver().use { app ->
        val sheet = openSheet(app)
        // no image yet: the editor asks for one; the camera writes a 120x80 photo to the editor's output
        val editor = app.editorWith(sheet.binding.actionPickCameraImage, "camera_button")
        // The camera button starts an ACTION_IMAGE_CAPTURE request, answered with the 120x80 file.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(editor).peekNextStartedActivityForResult().intent.action)
        assertTrue(app.pick(photo(File(app.activity.cacheDir, "cells.jpg"), 120, 80)))
        fun image() = editor.viewModel.images.value!!.single()
        fun size() = sizeOf(image().imageFile!!)
        assertEquals(120 to 80, size())

        // crop: the overlay, the window dragged to 60x40, confirm; the cropped copy replaces the photo
        fun edited(action: () -> Unit) {
            val before = image().imageFile
            action()
            // Each edit replaces imageFile with a new file, so this waits up to 20 single idle
            // rounds until the file differs from the one before the action.
            repeat(20) { if (image().imageFile == before) app.idle(1) }
        }
        editor.binding.toolbar.menu.performIdentifierAction(R.id.crop_menu, 0)
        app.idle()
        assertEquals(View.VISIBLE, editor.binding.cropActions.visibility)
        // Rect(30, 20, 90, 60) spans 90 - 30 = 60 by 60 - 20 = 40 pixels, the size the cropped
        // copy must have.
        editor.binding.cropImageView.setCropRect(Rect(30, 20, 90, 60))
        edited { editor.binding.confirmCropButton.performClick() }
        assertEquals(60 to 40, size())
        // rotate: a quarter turn, saved again
        edited { editor.binding.toolbar.menu.performIdentifierAction(R.id.rotate_menu, 0) }
        // A quarter turn swaps the sides, so 60x40 becomes 40x60.
        assertEquals(40 to 60, size())
        // Rotate stays enabled after use, so a photo can be turned more than once.
        assertTrue(editor.binding.toolbar.menu.findItem(R.id.rotate_menu).isEnabled)

        editor.binding.saveButton.performClick()
        // The result is read right after the save click, with no idle in between.
        val result = shadowOf(editor).resultIntent
        val saved = result.getParcelableArrayListExtra<ImageEdit>(ImageEditorActivity.IMAGES)!!.single().imageFile!!
        assertEquals(40 to 60, sizeOf(saved))
        // the sheet uploads the edited photo
        app.idle(10)
        val uploaded = sheet.viewModel.newAttachmentData.value!!
        assertEquals(saved.name, uploaded.fileName)
        assertTrue(app.server.uploaded(uploaded.id))
    }

    @Test
    fun viewerShowsAnAttachmentWithPreviousAndNext() = AppDriver().use { app ->
        onSubmission(app)
        // Each attachDocument returns the server id of the attached file; their order is the order
        // the viewer pages through.
        val ids = listOf("lab-report.pdf", "results.pdf").map { app.attachDocument(it) }
        // a tapped row of the submission's attachments opens the viewer at it
        assertTrue(app.tap("\"lab-report.pdf\""))
        val main = app.activity as MainActivity
        assertEquals(R.id.attachmentViewerFragment, main.navController.currentDestination?.id)
        val viewer = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.single() as AttachmentViewerFragment
        // Pairs the toolbar title with whether the previous and next buttons are visible.
        fun shows() = viewer.binding.toolbar.title.toString() to listOf(viewer.binding.previousButton, viewer.binding.nextButton).map { it.visibility == View.VISIBLE }
        // The first of two attachments shows no previous button and a next button; the last shows
        // the reverse.
        assertEquals("lab-report.pdf" to listOf(false, true), shows())
        // The web view loads the server's base URL, then uploads/, then the attachment's id.
        assertEquals("${app.server.baseUrl}uploads/${ids[0]}", shadowOf(viewer.binding.webView).lastLoadedUrl)

        app.tap("next_attachment")
        assertEquals("results.pdf" to listOf(true, false), shows())
        app.tap("previous_attachment")
        assertEquals("lab-report.pdf" to listOf(false, true), shows())

        val toolbar = viewer.binding.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        app.idle()
        assertEquals(R.id.submitAssignmentFragment, main.navController.currentDestination?.id)
    }

    /** The filters sheet's branches no caller's test reaches (events' category): it opens on the chosen filter; Done with none clears it. */
    @Test
    fun filtersSheetOpensOnTheChosenFilterAndDoneWithNoneClearsIt() = AppDriver().use { app ->
        app.launch().openSection("Events")
        val list = app.byId("rv_events_list") as RecyclerView
        app.tap("events_filter")
        assertTrue(app.tapInDialog("Academics") && app.tapInDialog("Done"))
        // Academics leaves two of the four events in the list.
        assertEquals(2, list.adapter!!.itemCount)

        app.tap("events_filter")
        val chips = app.shown<FiltersBottomSheetDialog>().binding.filtersBSGroup
        // Reopened, the sheet has the Academics chip already checked.
        assertEquals("Academics", chips.findViewById<Chip>(chips.checkedChipId)?.text.toString())
        // Tapping the checked chip again unchecks it, so Done with no chip clears the filter and
        // the list returns to all four events.
        assertTrue(app.tapInDialog("Academics") && app.tapInDialog("Done"))
        assertTrue(runCatching { app.shown<FiltersBottomSheetDialog>() }.isFailure) // closed
        assertEquals(4, list.adapter!!.itemCount)
    }
}
