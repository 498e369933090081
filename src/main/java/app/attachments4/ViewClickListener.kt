/*
 * Routes clicks on a mix of fragments, dialogs and a list row holder to per-screen actions
 * selected by kind. The actions open a document picker, check a Google Drive link, go back from a
 * screen, choose the camera as the photo source, expand a question's options, report an attachment
 * option or open a thread's member list. Kinds 0 to 7 have branches, and any other value goes back
 * from the members screen.
 */
package app.attachments4

import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.forms.details.QuestionAdapter
import app.messagethread.ActionMessagesThreadToMembers
import androidx.navigation.fragment.NavHostFragment
import app.util.AppUtils
import app.util.AppUtils.Companion.isGoogleDriveUrl
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog
import com.branelor.core_ui.webview.WebViewFragment
import com.branelor.image_editor.ChooseInputPhotoBottomSheetDialog
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.rooms.message_thread.ui.AttachmentOptionsBottomSheetDialog
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadMembersFragment
import com.branelor.sciotovalleyoh.R

// Click handler shared by several screens; kind selects which screen's action runs on target.
class ViewClickListener(private val target: LifecycleOwner, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // target is typed LifecycleOwner, and each branch narrows it with a cast that throws if kind and
        // target do not match.
        when (kind) {
            0 -> {
                val parent = target as AttachmentsBottomSheetDialog
                parent.startActivityForResult(
                    Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                        type = "*/*"
                        addCategory(Intent.CATEGORY_OPENABLE)
                    },
                    3344
                )
            }
            1 -> {
                val parent = target as GoogleDriveLinkBottomSheetDialog
                val binding = parent.binding
                // The link is passed on and the dialog closed only when it passes
                // isGoogleDriveUrl. Otherwise the input is flagged and an error message is shown,
                // and the dialog stays open so the text can be edited.
                if (binding.linkInput.getText().toString().isGoogleDriveUrl()) {
                    parent.onLinkInserted(binding.linkInput.getText().toString())
                    parent.dismiss()
                } else {
                    binding.linkInput.setError(true)
                    AppUtils.showMessage(
                        binding.root,
                        R.string.google_drive_link_error,
                        true,
                        12
                    )
                }
            }
            2 -> {
                val parent = target as WebViewFragment
                // popBackStack removes the web view from the back stack, while kinds 5 and the
                // final branch use navigateUp.
                NavHostFragment.findNavController(parent).popBackStack()
            }
            3 -> {
                val parent = target as ChooseInputPhotoBottomSheetDialog
                // The choice is reported before dismiss(), so the callback runs while the dialog
                // is still showing.
                parent.onInputSelected.invoke(ChooseInputPhotoBottomSheetDialog.InputSource.CAMERA)
                parent.dismiss()
            }
            4 -> {
                val parent = target as QuestionAdapter.MultipleOptionHolder
                // Any error on the answer is cleared first. Then the options list toggles: any
                // state other than VISIBLE, including INVISIBLE, becomes VISIBLE, and VISIBLE
                // becomes GONE.
                parent.binding.answerInput.setError(null)
                parent.binding.options.setVisibility(if (parent.binding.options.getVisibility() != View.VISIBLE) View.VISIBLE else View.GONE)
            }
            5 -> {
                val parent = target as SettingsFragment
                NavHostFragment.findNavController(parent).navigateUp()
            }
            6 -> {
                val parent = target as AttachmentOptionsBottomSheetDialog
                parent.onAttachmentOptionSelected.invoke(4)
            }
            7 -> {
                val parent = target as MessagesThreadFragment
                // No navigation happens while the thread view model reports that it is loading.
                // When no thread is selected, the members screen receives an empty thread id.
                if (!AppUtils.booleanValueOrFalse(parent.getThreadViewModel().isLoading.value)) {
                    parent.getThreadViewModel().navigate(
                        ActionMessagesThreadToMembers(
                            threadId = parent.getThreadViewModel().selectedThread.value?.id ?: ""
                        )
                    )
                }
            }
            else -> {
                // Any kind other than 0 to 7 reaches this branch.
                val parent = target as MessagesThreadMembersFragment
                NavHostFragment.findNavController(parent).navigateUp()
            }
        }
    }
}
