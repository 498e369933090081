package app.database.dao

import app.chat.dto2.ChatThreadDTO
import app.sections.NotificationDeviceEntity
import kotlinx.coroutines.flow.Flow

/**
 * Thread storage; observeThreads emits a new list whenever the stored threads change.
 */
interface MessageDao {
    fun observeThreads(): Flow<List<ChatThreadDTO>>
    suspend fun loadSummary(): NotificationDeviceEntity

    suspend fun saveThread(thread: NotificationDeviceEntity)
    /**
     * threadId and flagged are nullable, so callers may pass no id or no flag value.
     */
    suspend fun updateThreadStatus(threadId: Long?, flagged: Boolean?, timestamp: Long)
    suspend fun sendMessage(chatThreadId: String, content: String)
    fun setCurrentThread(threadId: String)
}
