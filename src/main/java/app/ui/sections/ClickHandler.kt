/*
 * One click listener whose action is chosen by an integer type code and applied to an untyped
 * target. The target must be the class the code expects, or the cast throws ClassCastException on
 * click. Code 0 navigates to the settings graph, and code 1 toggles a holder's attachment list and
 * expand button. Code 2 opens a link sheet that sends inserted links to an AttachmentUrlHandler
 * for the owning dialog. Any other code resends a failed message and dismiss the dialog.
 */
package app.ui.sections

import android.view.View
import androidx.navigation.fragment.findNavController
import app.attachments4.AttachmentUrlHandler
import app.pritavo.PritaVoViewHolder
import com.branelor.app.main.menu.sections.SectionsMenuFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog
import com.branelor.rooms.message_thread.ui.MessageFailedBottomSheetDialog
import com.branelor.sciotovalleyoh.R

class ClickHandler(
    private val type: Int,
    private val target: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {

        when (type) {
            0 -> {
                (target as SectionsMenuFragment).findNavController().navigate(R.id.settings_nav_graph, null, null, null)
            }
            1 -> {
                val holder = target as PritaVoViewHolder

                holder.binding.etlAttachments.toggle()

                holder.binding.expandButton.apply {
                    toggle()
                }
            }
            2 -> {
                val dialog = target as AttachmentsBottomSheetDialog
                val fragmentManager = dialog.parentFragmentManager
                val urlHandler = AttachmentUrlHandler(dialog)
                val linkDialog = GoogleDriveLinkBottomSheetDialog()
                linkDialog.onLinkInserted = urlHandler
                // The link sheet is shown through the attachments dialog's parent fragment
                // manager, not the dialog's own.
                linkDialog.show(fragmentManager, "javaClass")
            }
            else -> {
                val dialog = target as MessageFailedBottomSheetDialog
                dialog.onResendMessageSelected()
                // The resend is requested before dismiss, so the handler runs while the dialog is
                // still attached.
                dialog.dismiss()
            }

        }
    }
}
