/*
 * Appends an attachment chosen in the attachments dialog to the submit-assignment view model's
 * teacherState after mapping it through AttachmentDataMapper. A null argument changes nothing.
 */
package app.pritavo

import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.attachments.provider.domain.Attachment

class AttachmentAddedCallback(
    val fragment: SubmitAssignmentFragment
) : (Attachment?) -> Unit {
    override fun invoke(attachment: Attachment?) {
        if (attachment != null) {
            val vm = fragment.viewModel
            val item = AttachmentDataMapper.mapToAttachmentItem(attachment)
            val stateFlow = vm.teacherState
            // The list is copied and reassigned rather than changed in place, so the state flow
            // receives a new, unequal value and emits it.
            val current = stateFlow.value.toMutableList()
            current.add(item)
            stateFlow.value = current
        }
    }
}
