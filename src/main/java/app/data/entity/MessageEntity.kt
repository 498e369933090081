/*
 * Stores a chat message with its local numeric id, message and backend ids, thread, content,
 * attachments, association, status, author, flag state and flag details, which may be null.
 */
package app.data.entity

data class MessageEntity(
    val id: Long,
    val messageId: String,
    val backendId: String,
    val chatThreadId: String,
    val content: String,
    val createdAt: String,
    val attachments: List<AttachmentEntity>,
    val association: AssociationEntity,
    val status: Int,
    val createdBy: String,
    val isFlagged: Boolean,
    val flagId: String,
    val flagDetails: FlagDetailsEntity?,
    val messageType: String,
)
