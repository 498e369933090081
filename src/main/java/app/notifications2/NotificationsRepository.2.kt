package app.notifications2

import app.common.UiState
import app.database.dao.ItemDao
import app.notification.NotificationModel
import app.util.FlowFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import mapping.ItemMapper
import notifications.api.NotificationGroupApi

class NotificationsRepository2(
    val notificationsAPI: NotificationGroupApi,
    val notificationGroupsDao: ItemDao,
    val mapper: ItemMapper,
    val cacheTtl: Long
) {
    /**
     * Starts as an empty list so collectors of groupsState get a value before any fetch.
     */
    val groupsFlow = FlowFactory.createStateFlow(emptyList<NotificationModel>())

    val groupsState: MutableStateFlow<List<NotificationModel>>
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

    /** The groups' DAO and API under the names the loaders use. */
    val dao: ItemDao
        get() = notificationGroupsDao
    val notificationsApi: NotificationGroupApi
        get() = notificationsAPI

    /** The stored groups as models, again on every change of the table. */
    fun observeGroups(): Flow<List<NotificationModel>> =
        NotificationGroupsFlow(notificationGroupsDao.observeSettings(), this)

    /**
     * The parent organization's push groups: fetched, stored (each keeps its checked state) and
     * passed on with every later change of the stored groups.
     */
    fun getGroups(): Flow<UiState<List<NotificationModel>>> = NotificationsRepository(this).resultFlow

    /** Subscribes the device to the group (enabled) or unsubscribes it, and marks it stored. */
    fun subscribeToGroup(
        groupName: String,
        groupId: Long,
        deviceId: Long,
        enabled: Boolean
    ): Flow<UiState<NotificationModel>> = toggleNotificationGroup(groupName, groupId, deviceId, enabled)

    /** The stored groups the device is subscribed to. */
    suspend fun getSubscribedGroups(): List<NotificationModel> = fetchNotificationGroups()

    /** Publishes the fetched groups to groupsFlow's collectors. */
    fun updateFlowById(groups: List<NotificationModel>) {
        groupsFlow.value = groups
    }
}
