/*
 * Routes clicks from several screens through one View.OnClickListener. The kind value picks a
 * branch, and that branch casts target to the class it expects, so a mismatched kind and target
 * throw ClassCastException on click. Kinds 0 to 5 act on the terms screen, a question view, a
 * download dialog, a save-and-exit dialog, message options and a report form. Any other kind
 * treats target as an attachment input.
 */
package app.di.network

import android.view.View
import app.attachments3.AttachmentInputController
import app.util.AppUtils
import com.branelor.auth.login.ui.TermsOfUseFragment
import com.branelor.core_ui.HaveQuestionView
import com.branelor.materials.documents.ui.DownloadFileDialog
import com.branelor.rooms.assessments.submit_view.SaveAndExitDialog
import com.branelor.rooms.message_thread.ui.MessageOptionsBottomSheetDialog
import com.branelor.rooms.message_thread.ui.ReportMessageFragment
import app.messagethread.ThreadState

// Shared click listener; kind selects which target's action runs.
class ClickListener(
    val kind: Int,
    val target: Any
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            when (kind) {
                0 -> {
                    val fragment = target as TermsOfUseFragment
                    fragment.viewModel.declineTermsOfUse()
                }
                3 -> {
                    val dialog = target as SaveAndExitDialog
                    // The confirm action runs first, and the dialog is dismissed after it returns.
                    dialog.onConfirm()
                    dialog.dismiss()
                }
                1 -> {
                    val dialogView = target as HaveQuestionView
                    dialogView.toggleExpanded()
                }
                2 -> {
                    val dialog = target as DownloadFileDialog
                    // Cancels the download by its id before closing; dialog is nullable, so no
                    // dismiss happens when there is none.
                    dialog.downloadManager.remove(dialog.downloadId)
                    dialog.dialog?.dismiss()
                }
                5 -> {
                    val fragment = target as ReportMessageFragment
                    fragment.viewModel.handleReportMessageClicked(
                        messageId = fragment.reportState.id,
                        reason = fragment.binding.reasonInput.text.toString(),
                        reasonType = fragment.reportState.reasonType
                    )
                }
                4 -> {
                    val options = target as MessageOptionsBottomSheetDialog
                    // A message already translated yields Idle and an untranslated one yields
                    // Loading; the callback is optional, and the sheet closes either way.
                    val state = if (options.isTranslated) { ThreadState.Idle } else { ThreadState.Loading }
                    options.onActionSelected?.invoke(state)
                    options.dismiss()
                }
                else -> {
                    val g = target as AttachmentInputController
                    val text = g.textInputLayout.editText?.text
                    // Content counts as present while images or documents are shown, even with an
                    // empty field; otherwise it depends on the text being non-blank.
                    val hasTextData = if (g.imagesView.visibility == View.VISIBLE || g.documentsView.visibility == View.VISIBLE) { true } else { AppUtils.booleanValueOrFalse(text?.let { it.isNotBlank() }) }
                    // With no content the listener is not called, and the field and icon are left
                    // as they are.
                    val listener = if (hasTextData) g.listener else null
                    if (listener != null) {
                        listener.invoke(text.toString())
                        // The text is cleared only after it is handed on, then the end icon's
                        // drawable state is refreshed for the now empty field.
                        text?.clear()
                        g.textInputLayout.refreshEndIconDrawableState()
                    }
                }
            }
        }
    }
