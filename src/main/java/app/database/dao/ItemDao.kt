package app.database.dao

import app.sections.NotificationGroupEntity
import kotlinx.coroutines.flow.Flow

/**
 * Notification group storage (NotificationGroupDao holds the SQL); observeSettings emits every
 * group again whenever the table changes.
 */
interface ItemDao {
    fun observeSettings(): Flow<List<NotificationGroupEntity>>
    suspend fun saveSettings(enabled: Boolean): List<NotificationGroupEntity>

    suspend fun insertItems(items: List<NotificationGroupEntity>)
    suspend fun insertItem(): List<NotificationGroupEntity>
    suspend fun clearItems()
    /**
     * Returns null when no item has this id.
     */
    suspend fun loadItem(id: Long): NotificationGroupEntity?
    suspend fun removeItem(id: Long)
    suspend fun deleteItem(id: Long)
}
