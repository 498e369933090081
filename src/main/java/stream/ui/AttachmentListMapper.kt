/*
 * Converts domain attachments into UI attachments one at a time through AttachmentMapper, keeping
 * the order and count. An empty input list gives an empty ArrayList.
 */
package stream.ui

import app.attachments.AttachmentMapper
import app.attachments.AttachmentUI
import com.branelor.attachments.provider.domain.Attachment

class AttachmentListMapper constructor(
        private val attachmentsUIDataMapper: AttachmentMapper
) {
    /**
     * The ArrayList result can go straight into fields typed as ArrayList, such as
     * AssessmentUI.attachments.
     */
    fun mapAttachments(attachments: List<Attachment>): ArrayList<AttachmentUI> =
            ArrayList(attachments.map { attachment ->
                attachmentsUIDataMapper.toAttachmentUi(attachment)
            })
}
