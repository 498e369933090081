/*
 * Turns a toggle's network outcome into UiState emissions: success updates the stored group
 * through the resource and relays the stored rows, and anything else emits an error.
 */
package app.notifications2

import app.common.Resource
import app.common.UiState
import app.notification.NotificationModel
import app.notifications.ToggleNotificationResponse
import app.sections.NotificationGroupEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToggleGroupProcessResponse(
    val response: Resource<ToggleNotificationResponse>?,
    val cachedGroups: Flow<NotificationGroupEntity?>?,
    val isEnabled: Boolean,
    val repository: NotificationsRepository2,
    val groupId: Long,
    val resource: ToggleNotificationGroupResource
) {
    suspend fun process(collector: FlowCollector<UiState<NotificationModel>>) {
        if (response is Resource.Success) {
            if (cachedGroups != null) {
                // Runs before collecting: when cachedGroups is a cold flow like the resource's
                // loadFromDisk, its read happens at collection and sees the updated row.
                resource.callToggleApi()
                cachedGroups.collect(ToggleResponseCollector(collector, resource))
            } else {
                collector.emit(UiState.Success(NotificationModel()))
            }
        } else {
            // A failed toggle leaves the stored group as it was and reports the error with it.
            val entity = repository.notificationGroupsDao.loadItem(groupId)
            // A null response also lands here, giving an empty message and error code 0.
            collector.emit(UiState.Error(repository.mapper.toModel(entity), response?.message.orEmpty(), response?.errorCode ?: 0))
        }
    }
}
