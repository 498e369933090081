/*
 * Routes view clicks to one of several screen actions. The branch is chosen by the integer kind
 * set at construction, and the untyped target is cast to the class that kind expects. Kind 0 opens
 * the attachments dialog from the submit-assignment view model and gives it
 * AttachmentAddedCallback and LinkAddedCallback, which write the chosen items back into that view
 * model's teacherState. Kind 1 opens the insert-link dialog wired to an AttachmentUrlListener, and
 * kind 2 handles that dialog's confirm click, so these three kinds form one chain. A target of the
 * wrong class throws ClassCastException on click.
 */
package app.pritavo

import android.view.View
import android.webkit.URLUtil
import androidx.navigation.fragment.findNavController
import app.attachments.AttachmentUI
import app.attachments4.AttachmentUrlListener
import app.attachments4.Link2
import app.common.Event
import app.forms.details.QuestionAdapter
import app.tracking.DocumentOpenedEvent
import app.util.AppUtils
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.InsertLinkBottomSheetDialog
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.class_section_menu.PririLorFragment
import com.branelor.image_editor.ChooseInputPhotoBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentDetailsFragment
import com.branelor.sciotovalleyoh.R
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog

/**
 * kind selects the branch in onClick, and target must be the object that branch casts to. Any kind
 * outside 0..8 falls to the SelectionBottomSheetDialog branch.
 */
class ActionClickListener(
    val kind: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // kind = 0: SubmitAssignmentFragment – opens the attachments dialog with the current files and links
            0 -> {
                val fragment = target as SubmitAssignmentFragment
                val fm = fragment.getParentFragmentManager()
                val vm = fragment.viewModel
                val teachers = vm.teachers.value
                // Items with previewType 2 are treated as files and become Attachment objects. A
                // null teachers value gives an empty list, and the dialog still opens.
                val docAttachments = teachers?.filter { it.previewType == 2 } ?: emptyList<AttachmentUI>()
                // The url is passed as both the second and third Attachment arguments, and an
                // empty string fills the sixth.
                val docList = ArrayList(docAttachments.map { att ->
                    Attachment(att.attachmentId, att.url, att.url, att.fileName, att.mimeType, "", att.isFlagged)
                })
                // The teachers value is read a second time for links, and previewType 1 items keep
                // only their url as Link2. With three files and two links, the dialog gets lists
                // of three and two.
                val teachers2 = fragment.viewModel.teachers.value
                val linkAttachments = teachers2?.filter { it.previewType == 1 } ?: emptyList<AttachmentUI>()
                val linkList = ArrayList(linkAttachments.map { att -> Link2(att.url) })
                // Both callbacks hold the fragment and append whatever the dialog returns to the
                // view model's teacherState.
                val attachmentAdded = AttachmentAddedCallback(fragment)
                val linkAdded = LinkAddedCallback(fragment)
                AttachmentsBottomSheetDialog.newInstance(fm, docList, linkList, "assignments", attachmentAdded, linkAdded, 0)
            }
            // kind = 1: AttachmentsBottomSheetDialog – opens the insert-link dialog
            1 -> {
                val dialog = target as AttachmentsBottomSheetDialog
                val fm = dialog.getParentFragmentManager()
                // AttachmentUrlListener wraps the attachments dialog so a typed link is delivered
                // back to it. It is set before show, so the kind 2 click can call onLinkInserted.
                val callback: (String) -> Unit = AttachmentUrlListener(dialog)
                val linkDialog = InsertLinkBottomSheetDialog()
                linkDialog.onLinkInserted = callback
                linkDialog.show(fm, "javaClass")
            }
            // kind = 2: InsertLinkBottomSheetDialog – passes on a valid link or shows an error
            2 -> {
                val dialog = target as InsertLinkBottomSheetDialog
                // The text is read as a nullable string. URLUtil.isNetworkUrl returns false for
                // null or empty input, so an empty field takes the error path.
                val text = dialog.binding.linkInput.getText()?.toString()
                if (URLUtil.isNetworkUrl(text)) {
                    // Only http or https URLs pass. The field is read again, the text goes to
                    // onLinkInserted, and only then is the dialog dismissed.
                    dialog.onLinkInserted(dialog.binding.linkInput.getText().toString())
                    dialog.dismiss()
                } else {
                    // setError(true) marks the input field, and a message from R.string.link_error
                    // is shown on the dialog's root view.
                    dialog.binding.linkInput.setError(true)
                    val root = dialog.binding.root
                    AppUtils.showMessage(root, R.string.link_error, true, 12)
                }
            }
            // kind = 3: PririLorFragment – opens the settings graph
            3 -> {
                val fragment = target as PririLorFragment
                // Navigation goes to the settings graph with no arguments, options or extras.
                fragment.findNavController().navigate(R.id.settings_nav_graph, null, null, null)
            }
            // kind = 4: runs the given callback
            4 -> {
                // Kinds 4 and 5 adapt a plain lambda or an existing listener. The cast here is
                // unchecked.
                val lambda = target as () -> Unit
                lambda.invoke()
            }
            // kind = 5: forwards the click to the wrapped listener
            5 -> {
                val listener = target as View.OnClickListener
                // The clicked view is forwarded, so the wrapped listener sees the same click
                // source.
                listener.onClick(v)
            }
            // kind = 6: ChooseInputPhotoBottomSheetDialog – choose gallery
            6 -> {
                val dialog = target as ChooseInputPhotoBottomSheetDialog
                // The gallery choice is reported first, and the dialog is dismissed after.
                dialog.onInputSelected(ChooseInputPhotoBottomSheetDialog.InputSource.GALLERY)
                dialog.dismiss()
            }
            // kind = 7: DocumentDetailsFragment – open button
            7 -> {
                val fragment = target as DocumentDetailsFragment
                // viewModelLazy.value resolves the lazy view model, and each click sets a new
                // Event wrapping the same DocumentOpenedEvent object.
                val documentEvent = fragment.viewModelLazy.value.documentEvent
                documentEvent.setValue(Event(DocumentOpenedEvent))
            }
            // kind = 8: QuestionAdapter.MultipleOptionHolder – expand/collapse options
            8 -> {
                val holder = target as QuestionAdapter.MultipleOptionHolder
                val optionsView = holder.binding.options
                // Any state other than VISIBLE, INVISIBLE included, counts as hidden, so the next
                // click shows the options. VISIBLE goes to GONE, so the collapsed options take no
                // space.
                val isVisible = optionsView.getVisibility() == View.VISIBLE
                optionsView.setVisibility(if (isVisible) View.GONE else View.VISIBLE)
            }
            // other kinds: SelectionBottomSheetDialog – collapses the search view
            else -> {
                val dialog = target as SelectionBottomSheetDialog<*>
                // setIconified(true) collapses the search view back to its icon.
                dialog.binding.searchView.setIconified(true)
            }
        }
    }
}
