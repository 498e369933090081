/*
 * Dispatches view clicks by an integer kind to a lifecycle-owning target, cast to the class that
 * kind expects. The four actions are hiding attachments on the submit screen, updating an
 * assignment row's collapse button, starting a document download, and navigating up from the
 * report screen.
 */
package app.pritavo

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import documents.DocumentOptionsAction
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.rooms.message_thread.ui.ReportMessageFragment
import app.classwork.ui.ClassworkListAdapter

class ClickDispatcher2(
    val target: LifecycleOwner,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as SubmitAssignmentFragment
                fragment.hideAttachments()
            }
            1 -> {
                val holder = target as ClassworkListAdapter.AssignmentViewHolder
                holder.updateCollapseButton()
            }
            2 -> {
                val dialog = target as DocumentsBottomSheetDialog
                // The underlying dialog is dismissed first if present. The download action is then
                // sent with the same dialog's documentOptions.
                val dialog0 = dialog.dialog
                dialog0?.dismiss()
                dialog.documentClickListener.invoke(DocumentOptionsAction.DownloadDocument(dialog.documentOptions))
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here, so the target must be a
                // ReportMessageFragment.
                val fragment = target as ReportMessageFragment
                fragment.findNavController().navigateUp()
            }
        }
    }
}
