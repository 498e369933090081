/*
 * Notification with a mutable checked flag; its entity id is notificationId passed through
 * AppUtils.longValueOrZero.
 */
package app.feature

import app.util.AppUtils

data class Notification(
    val notificationId: Long?,
    val notificationName: String,
    var isChecked: Boolean,
    val orgId: Long
) : NamedEntity(
    entityName = notificationName,
    entityId = AppUtils.longValueOrZero(notificationId)
)
