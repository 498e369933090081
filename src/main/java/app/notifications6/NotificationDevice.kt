/*
 * Immutable value holding a device's notification fields, each defaulted so an empty instance can
 * be built.
 */
package app.notifications6

data class NotificationDevice(
    val id: Long = 1,
    val defaultDeviceId: Long = -1,
    val receiveNotifications: Boolean = false,
    val phoneUUID: String ="",
    val sku: String = "",
    val fcmToken: String = "",
    val syncWithServer: Boolean = false
)
