/*
 * Drives one enable or disable of a notification group through NetworkBoundResource: the network
 * call creates or deletes the group on the server, the stored group is read by id, and results map
 * to NotificationModel. Both saveCallResult and the streaming path run callToggleApi to change the
 * stored row. When isStreaming is set, ToggleGroupProcessResponse builds the emitted states.
 */
package app.notifications2

import app.common.Resource
import app.common.UiState
import app.network4.NetworkBoundResource
import app.notification.NotificationModel
import app.notifications.EnableNotificationGroupRequestBody
import app.notifications.NotificationGroupRequestBody
import app.notifications.ToggleNotificationResponse
import app.sections.NotificationGroupEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class ToggleNotificationGroupResource(
    val enable: Boolean,
    val repository: NotificationsRepository2,
    val groupId: Long,
    val isStreaming: Boolean,
    val classId: Long,
    val groupName: String
) : NetworkBoundResource<NotificationModel, NotificationGroupEntity?, ToggleNotificationResponse>() {

    /**
     * The server's reply is not read; the domain value is always an empty NotificationModel.
     */
    override fun mapCloudToDomain(cloud: ToggleNotificationResponse): NotificationModel {
        return NotificationModel()
    }

    override fun mapDiskToDomain(disk: NotificationGroupEntity?): NotificationModel {
        return repository.mapper.toModel(disk)
    }

    override suspend fun fetchFromNetwork(): Response<ToggleNotificationResponse> {
        // Enabling posts the group name under classId and ignores groupId; disabling deletes by
        // groupId and classId and ignores groupName.
        if (enable) {
            return repository.notificationsAPI.createNotificationGroup(
                classId,
                EnableNotificationGroupRequestBody(
                    NotificationGroupRequestBody(groupName)
                )
            )
        }
        return repository.notificationsAPI.deleteNotificationGroup(groupId, classId)
    }

    override suspend fun loadFromDisk(): Flow<NotificationGroupEntity?> {
        // Cold flow: each collection runs loadItem again, so it reflects any DAO change made
        // before collecting.
        return flow {
            emit(repository.notificationGroupsDao.loadItem(groupId))
        }
    }

    /**
     * The item is ignored; only the enable flag decides which DAO call runs.
     */
    override suspend fun saveCallResult(item: NotificationModel) {
        callToggleApi()
    }

    suspend fun callToggleApi() {
        if (enable) {
            repository.notificationGroupsDao.deleteItem(groupId)
            return
        }
        repository.notificationGroupsDao.removeItem(groupId)
    }

    override suspend fun processResponse(
        cachedGroups: Flow<NotificationGroupEntity?>?,
        response: Resource<ToggleNotificationResponse>?
    ): Flow<UiState<NotificationModel>> {
        // NotificationsRepository2.toggleNotificationGroup passes false, so its flows take the
        // base class's handling.
        if (isStreaming) {
            return flow {
                ToggleGroupProcessResponse(response, cachedGroups, enable, repository, groupId, this@ToggleNotificationGroupResource)
                    .process(this)
            }
        }
        return super.processResponse(cachedGroups, response)
    }
}
