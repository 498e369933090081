/*
 * Wraps each stored group, which may be null, in a success UI state. It converts the group with
 * the mapper reached through the toggle resource's repository.
 */
package app.notifications2

import app.common.UiState
import app.notification.NotificationModel
import app.sections.NotificationGroupEntity
import kotlinx.coroutines.flow.FlowCollector

class ToggleResponseCollector(
    private val collector: FlowCollector<UiState<NotificationModel>>,
    private val repository: ToggleNotificationGroupResource
) : FlowCollector<NotificationGroupEntity?> {
    override suspend fun emit(value: NotificationGroupEntity?) {
        collector.emit(UiState.Success(repository.repository.mapper.toModel(value)))
    }
}
