/*
 * Turns nullable notification group entities into NotificationModel values, replacing missing
 * fields with zero, empty or false.
 */
package mapping

import app.notification.NotificationModel
import app.sections.NotificationGroupEntity
import app.util.booleanValueOrFalse
import app.util.longValueOrZero

object ItemMapper {

    fun toModel(entity: NotificationGroupEntity?): NotificationModel = NotificationModel(
        id = entity?.id.longValueOrZero(),
        name = entity?.name.orEmpty(),
        isChecked = entity?.isChecked.booleanValueOrFalse(),
        orgId = entity?.orgId.longValueOrZero()
    )

    /**
     * A null list yields an empty list rather than null.
     */
    fun mapList(list: List<NotificationGroupEntity>?) = list?.map { entity ->
        toModel(entity)
    } ?: emptyList()
}
