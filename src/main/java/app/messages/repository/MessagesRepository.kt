package app.messages.repository

import app.attachments.model.CreateAttachmentResponse
import app.data.entity.MessageEntity
import app.data.entity.ParticipantByChatThread
import app.data.entity.ParticipantEntity
import app.data.entity.ReadReceiptEntity
import kotlinx.coroutines.flow.g0_2
import wp.c_2

interface MessagesRepository {
    suspend fun deleteMessage(messageId: String)

    /**
     * Takes an explicit continuation and returns Any?, the suspend calling shape written out,
     * unlike the suspend members beside it.
     */
    fun insertAttachments(request: ArrayList<CreateAttachmentResponse>, continuation: InsertAttachmentsContinuation): Any?

    suspend fun insertMessages(message: ArrayList<ParticipantEntity>)

    suspend fun upsertMessage(message: MessageEntity)

    /**
     * Same explicit-continuation shape as insertAttachments, with continuation typed as c_2.
     */
    fun saveDraft(draftMessage: ParticipantEntity, continuation: c_2): Any?

    fun setMessageFlagged(flagId: String, isFlagged: Boolean, continuation: SetMessageFlaggedContinuation): Any?

    fun updateMessage(message: MessageEntity, continuation: UpdateMessageContinuation): Any?

    fun updateMessageStatus(status: String, continuation: UpdateMessageStatusContinuation): Any?

    fun observeMessagePage(chatThreadId: String): MessageListDataSourceFactory

    /**
     * Returns g0_2 directly rather than a suspend result, so callers collect it rather than await
     * it.
     */
    fun observeMessages(chatThreadId: String): g0_2
    suspend fun updateReaction(reaction: ReadReceiptEntity)

    suspend fun fetchMessages(chatThreadId: String): ParticipantByChatThread
}
