/*
 * Turns a flow of stored notification group lists into a flow of notification models. Nothing runs
 * until the outer flow is collected.
 */
package app.notifications2

import app.notification.NotificationModel
import app.sections.NotificationGroupEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotificationGroupsFlow(
    private val flow: Flow<List<NotificationGroupEntity>>,
    private val repository: NotificationsRepository2
) : Flow<List<NotificationModel>> {
    override suspend fun collect(collector: FlowCollector<List<NotificationModel>>) {
        // Each collection wraps the downstream collector, so every list the source emits is mapped
        // once and forwarded in the same order.
        flow.collect(NotificationGroupsCollector(collector, repository))
    }
}

// Maps each stored list of groups to models before passing it on.
class NotificationGroupsCollector(
    private val collector: FlowCollector<List<NotificationModel>>,
    private val repository: NotificationsRepository2
) : FlowCollector<List<NotificationGroupEntity>> {
    override suspend fun emit(value: List<NotificationGroupEntity>) {
        // A null list cannot arrive here, but an empty list is still mapped and emitted.
        collector.emit(repository.mapper.mapList(value))
    }
}
