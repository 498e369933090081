/*
 * Room row holding a device's notification settings, sync flag and messaging token; rows built
 * without an id all share key 1.
 */
package app.sections

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class NotificationDeviceEntity(
    @PrimaryKey
    val id: Long = 1,
    val deviceId: Long = -1,
    val receiveNotifications: Boolean = false,
    val phoneUUID: String? = "",
    val sku:String? = "",
    val fcmToken: String = "",
    val syncWithServer:Boolean = false,
)
