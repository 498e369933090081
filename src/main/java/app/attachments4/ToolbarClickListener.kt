/*
 * Dispatches toolbar and button clicks on kind, covering video picking, running a plain callback,
 * reloading documents, sharing a news article, leaving after a failed save, an attachment option
 * and removing a message flag. Kinds 0 to 5 each have a branch, and every other value is treated
 * as the flag-removal dialog. Each branch casts target to the type it needs, so a mismatched
 * pairing fails only when the view is clicked.
 */
package app.attachments4

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.rooms.assessments.submit_view.UnableToSaveDialog
import com.branelor.rooms.message_thread.ui.AttachmentOptionsBottomSheetDialog
import com.branelor.rooms.message_thread.ui.RemoveMessageFlagBottomSheetDialog

// Click handler shared by several screens; kind selects which screen's action runs on target.
class ToolbarClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val parent = target as AttachmentsBottomSheetDialog
                // The picked video returns to the dialog's onActivityResult tagged with request
                // code 4321, which the receiving code has to compare against.
                parent.startActivityForResult(
                    Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI),
                    4321
                )
            }
            1 -> {
                // Because of type erasure, this cast only checks that target is a zero-argument
                // function, not its return type.
                val parent = target as () -> Unit
                parent()
            }
            2 -> {
                val parent = target as DocumentsFragment
                parent.viewModel.reload()
            }
            3 -> {
                val parent = target as NewsDetailsDialogFragment
                val intent = Intent()
                intent.setAction(Intent.ACTION_SEND)
                intent.setType("text/plain")
                intent.putExtra(Intent.EXTRA_TEXT, parent.newsArticle.link)
                intent.putExtra(Intent.EXTRA_TITLE, parent.newsArticle.title)
                val shareIntent = Intent.createChooser(intent, null)
                // The button is disabled before the chooser starts, so a quick second tap cannot
                // launch another share while the first is pending. Nothing in this branch turns it
                // back on.
                parent.fab.setEnabled(false)
                parent.startActivityForResult(shareIntent, 111)
            }
            4 -> {
                val parent = target as UnableToSaveDialog
                // onExitPressed runs before dismiss(), while the dialog is still attached.
                parent.onExitPressed()
                parent.dismiss()
            }
            5 -> {
                val parent = target as AttachmentOptionsBottomSheetDialog
                parent.onAttachmentOptionSelected.invoke(3)
            }
            else -> {
                val parent = target as RemoveMessageFlagBottomSheetDialog
                // Every kind other than 0 to 5 lands here, so a wrong kind throws as soon as the
                // cast runs.
                parent.viewModel.onClickRemoveFlag()
            }
        }
    }
}
