/*
 * Provides notification groups through a network-bound resource: the DAO and mapper supply stored
 * groups, and the API supplies fresh ones using the cache TTL. Saved network results replace all
 * stored rows but keep each group's earlier checked flag.
 */
package app.notifications2

import app.network4.NetworkBoundResource
import app.notification.NotificationModel
import app.notifications.NotificationsResponse
import app.sections.NotificationGroupEntity
import app.util.AppUtils.Companion.booleanValueOrFalse
import app.util.AppUtils.Companion.longValueOrZero

class NotificationsRepository(
    private val repository: NotificationsRepository2
) : NetworkBoundResource<List<NotificationModel>, List<NotificationGroupEntity>, NotificationsResponse>() {

    /**
     * A null response or a missing groups list gives an empty list.
     */
    override fun mapCloudToDomain(response: NotificationsResponse): List<NotificationModel> =
        response?.groups?.map {
            NotificationModel(
                id = longValueOrZero(it.id),
                name = it.name.orEmpty(),
                orgId = longValueOrZero(it.orgId)
            )
        } ?: emptyList()

    override suspend fun loadFromDisk() = repository.dao.observeSettings()

    override fun mapDiskToDomain(list: List<NotificationGroupEntity>): List<NotificationModel> =
        repository.mapper.mapList(list)

    override suspend fun fetchFromNetwork() = repository.notificationsApi
        .getParentOrganizationGroups(repository.cacheTtl)

    override suspend fun saveCallResult(groups: List<NotificationModel>) {
        // The earlier rows, with null treated as empty, are used only to carry each group's
        // checked state through the refresh.
        val prevEntities = repository.dao.insertItem().orEmpty()
        val newEntities = groups.map {
            NotificationGroupEntity(
                id = it.id,
                name = it.name,
                isChecked = booleanValueOrFalse(prevEntities.find { prev -> prev.id == it.id }?.isChecked),
                orgId = it.orgId
            )
        }

        // Clearing before inserting removes groups the server no longer returns, then observers
        // receive the new list.
        repository.dao.clearItems()
        repository.dao.insertItems(newEntities)
        repository.updateFlowById(repository.mapper.mapList(newEntities))
    }
}
