package app.database.dao

import app.sections.NotificationGroupEntity
import kotlinx.coroutines.flow.Flow

/**
 * Item storage; observeSettings emits null until settings have been saved.
 */
interface ItemDao {
    fun observeSettings(): Flow<ClickListenerEntity?>
    suspend fun saveSettings(enabled: Boolean)

    suspend fun insertItems(items: List<ItemEntity>)
    suspend fun insertItem()
    suspend fun updateItem()
    /**
     * Returns null when no item has this id.
     */
    suspend fun loadItem(id: Long): NotificationGroupEntity?
    suspend fun removeItem(id: Long)
    suspend fun deleteItem(id: Long)
}
