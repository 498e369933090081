/*
 * Turns a link returned from the attachments dialog into an AttachmentUI and appends it to the
 * submit-assignment view model's teacherState. A null link is ignored.
 */
package app.pritavo

import app.attachments.AttachmentUI
import app.attachments.FileType
import app.attachments4.Link2
import com.branelor.app.submit_assignment.SubmitAssignmentFragment

class LinkAddedCallback(
    val fragment: SubmitAssignmentFragment
) : (Link2?) -> Unit {
    override fun invoke(link2: Link2?) {
        if (link2 != null) {
            val vm = fragment.viewModel
            val url = link2.url
            val fileName = url
            val fileType = FileType.LINK.name
            val item = AttachmentUI(url, fileName, url, fileType)
            val stateFlow = vm.teacherState
            val current = stateFlow.value.toMutableList()
            current.add(item)
            stateFlow.value = current
        }
    }
}
