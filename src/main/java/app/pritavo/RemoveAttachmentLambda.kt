/*
 * Runs once removal of an attachment row is confirmed. It takes the view model from the row's
 * binding and drops the item from teacherState. Nothing happens if the binding has no view model.
 */
package app.pritavo

import androidx.lifecycle.viewModelScope
import app.attachments.AttachmentUI
import app.util.AppUtils
import kotlinx.coroutines.flow.launchIn

class RemoveAttachmentLambda(
    private val holder: AttachmentListAdapter.AttachmentViewHolder,
    private val item: AttachmentUI
) : () -> Unit {

    override fun invoke() {
        holder.binding.viewModel?.let { viewModel ->
            val teacherState = viewModel.teacherState
            val currentAttachments = teacherState.value
            val containsItem = AppUtils.booleanValueOrFalse(currentAttachments.contains(item))
            // Presence is checked with equals on the whole item, but removal filters by
            // attachmentId, so every entry with that ID is dropped.
            if (containsItem) {
                val currentList = teacherState.value
                val updatedList = currentList.filter { it.attachmentId != item.attachmentId }
                teacherState.value = updatedList
            }
            // For previewType 2 the delete is started in viewModelScope without being awaited,
            // whether or not the item was in the list.
            if (item.previewType == 2) {
                val attachmentIds = listOf(item.attachmentId)
                viewModel.attachmentsRepository.deleteAttachments(
                    "assignments",
                    attachmentIds
                ).launchIn(viewModel.viewModelScope)
            }
        }
    }
}
