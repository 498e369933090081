/*
 * Builds and sends a chat message typed by the current user. It switches a thread being created to
 * existing mode, merges every pending attachment, stamps the message with the current UTC time,
 * stores it through the repository, sends it, and finally clears both attachment lists.
 */
package app.messagethread

import app.attachments.AttachmentUI
import app.chat.model.Participant
import app.chat.thread.ObjectIdGenerator
import app.util.AppUtils.Companion.formatIsoUtc
import com.branelor.chat.message_thread.provider.domain.models.Message
import com.branelor.chat.message_thread.provider.domain.models.MessageAttachment
import java.util.Calendar
import java.util.TimeZone

internal suspend fun MessagesThreadViewModel.sendSocketMessage(content: String) {
    // Sending the first message in a new thread moves the view model to ExistingThread before
    // anything else happens.
    if (currentThreadMode.value == MessagesThreadViewModel.ThreadMode.CreatingThread)
        threadMode.value = MessagesThreadViewModel.ThreadMode.ExistingThread

    // One generated id fills both id and deliveryId.
    val generatedObjectId = ObjectIdGenerator.generateId()
    val threadId: String = selectedThread.value?.id.orEmpty()

    // Attachments come first and uploaded attachments after them. A null list counts as empty, so
    // sending with no attachments gives an empty list.
    val allAttachmentUIs: List<AttachmentUI> = mutableListOf<AttachmentUI>().apply {
        addAll(attachmentsLive.value.orEmpty())
        addAll(uploadedAttachmentsLive.value.orEmpty())
    }

    // The file name fills both the second and the third constructor argument
    val messageAttachments = allAttachmentUIs.map { attachment ->
        MessageAttachment(
            attachment.id,
            attachment.fileName,
            attachment.fileName,
            attachment.mimeType,
            attachment.url,
            attachment.isFlagged
        )
    }

    // The Calendar is created in UTC and then formatted as ISO, so createdAt reflects the moment
    // of sending.
    val utcTime = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time
    val sentAt = utcTime.formatIsoUtc()

    val message = Message(
        id = generatedObjectId,
        deliveryId = generatedObjectId,
        chatThreadId = threadId,
        createdAt = sentAt,
        createdBy = Participant(
            id = currentUser.userId,
            userId = currentUser.userId,
            firstName = currentUser.firstName,
            lastName = currentUser.lastName,
            avatarUrl = currentUser.avatarUrl,
            email = currentUser.email
        ),
        messageAttachments = messageAttachments,
        content = content,
        status = 1
    )

    // The insert is awaited before sendMessage runs. If either call throws, the clearing lines
    // below are skipped, so the pending attachments stay in place.
    messagesRepository.insertMessage(message)
    sendMessage(message)

    attachments.value = emptyList()
    uploadedAttachments.value = emptyList()
}
