package app.notifications2

import app.sections.NotificationGroupEntity
import kotlinx.coroutines.flow.FlowCollector

// Emits the stored group with the given id, if there is one.
class LoadNotificationGroupFromDb(
    private val repository: NotificationsRepository2,
    private val groupId: Long
) : suspend (FlowCollector<NotificationGroupEntity>) -> Unit {
    /**
     * When no row matches groupId, nothing is emitted and the flow completes empty.
     */
    override suspend fun invoke(collector: FlowCollector<NotificationGroupEntity>) {
        repository.dao.loadItem(groupId)?.let { collector.emit(it) }
    }
}
