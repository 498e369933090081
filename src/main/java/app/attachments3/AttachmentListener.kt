/*
 * Receives actions on attachment rows. The two adapters call only onAttachmentOpened and
 * onAttachmentRemoved, each time passing the AttachmentUI bound to the tapped row.
 */
package app.attachments3

import app.attachments.AttachmentUI
import com.branelor.rooms.message_thread.ui.models.MessageUI

interface AttachmentListener {
    fun onAttachmentOpened(attachmentUI: AttachmentUI)
    fun onAttachmentMessageClicked(messageUI: MessageUI, attachmentUI: AttachmentUI)
    fun onAttachmentRemoved(attachmentUI: AttachmentUI)
    fun onAttachmentShared(attachmentUI: AttachmentUI)
    fun onAttachmentDownloaded(attachmentUI: AttachmentUI)
}
