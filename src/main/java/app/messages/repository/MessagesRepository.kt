/*
 * Contract for message storage: suspend functions that write, update and delete messages, drafts,
 * flags and reactions, plus a paging source factory and a Flow for watching one chat thread.
 */
package app.messages.repository

import app.data.entity.MessageAndParticipant
import app.data.entity.MessageEntity
import app.data.entity.ParticipantByChatThread
import app.data.entity.ParticipantEntity
import app.data.entity.ReadReceiptEntity
import kotlinx.coroutines.flow.Flow

interface MessagesRepository {
    suspend fun deleteMessage(messageId: String)

    suspend fun insertAttachments(request: ArrayList<MessageEntity>)

    suspend fun insertMessages(message: ArrayList<ParticipantEntity>)

    suspend fun upsertMessage(message: MessageEntity)

    suspend fun saveDraft(draftMessage: ParticipantEntity)

    suspend fun setMessageFlagged(flagId: String, isFlagged: Boolean)

    suspend fun updateMessage(message: MessageEntity): Long

    suspend fun updateMessageStatus(status: String): MessageAndParticipant?

    fun observeMessagePage(chatThreadId: String): MessageListDataSourceFactory

    /**
     * Returns a Flow directly rather than a suspend result, so callers collect it rather than await
     * it.
     */
    fun observeMessages(chatThreadId: String): Flow<List<MessageAndParticipant>>
    suspend fun updateReaction(reaction: ReadReceiptEntity)

    suspend fun fetchMessages(chatThreadId: String): ParticipantByChatThread
}
