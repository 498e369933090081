package app.notifications2

import app.common.UiState
import app.database.dao.ItemDao
import app.notification.NotificationModel
import app.util.FlowFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import mapping.ItemMapper
import notifications.api.NotificationGroupApi

class NotificationsRepository(
    val notificationsAPI: NotificationGroupApi,
    val notificationGroupsDao: ItemDao,
    val mapper: ItemMapper,
    val cacheTtl: Long
) {
    /**
     * Starts as an empty list so collectors of groupsState get a value before any fetch.
     */
    val groupsFlow = FlowFactory.createStateFlow(emptyList<NotificationModel>())

    val groupsState: StateFlow<List<NotificationModel>>
        get() = groupsFlow

    fun toggleNotificationGroup(
        notificationGroupName: String,
        groupId: Long,
        classId: Long,
        isEnabled: Boolean
    ): Flow<UiState<NotificationModel>> {
        // Always builds a non-streaming resource, so processResponse takes the base path here.
        return ToggleNotificationGroupResource(isEnabled, this, groupId, false, classId, notificationGroupName).resultFlow
    }

    suspend fun fetchNotificationGroups(): List<NotificationModel> {
        val entities = notificationGroupsDao.saveSettings(true)
        // A null result from saveSettings becomes an empty list rather than null.
        return entities?.map { mapper.toModel(it) } ?: emptyList()
    }
}
