package app.database.dao

import app.sections.NotificationDeviceEntity
import kotlinx.coroutines.flow.Flow

/**
 * Device row storage (DeviceRepository holds the SQL); observeThreads emits the row (null while
 * there is none) again whenever the table changes.
 */
interface MessageDao {
    fun observeThreads(): Flow<NotificationDeviceEntity?>
    suspend fun loadSummary(): NotificationDeviceEntity?

    suspend fun saveThread(thread: NotificationDeviceEntity)
    /**
     * threadId and flagged are nullable, so callers may pass no id or no flag value.
     */
    suspend fun updateThreadStatus(threadId: Long?, flagged: Boolean?, timestamp: Long)
    suspend fun sendMessage(chatThreadId: String?, content: String?)
    fun setCurrentThread(threadId: String)
}
