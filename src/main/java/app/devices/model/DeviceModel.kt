package app.devices.model

/**
 * The device registered for school push notifications, as stored in the device table;
 * deviceId -1 marks no registered device.
 */
data class DeviceModel(
    val entityId: Long = 1,
    val deviceId: Long = -1,
    val receiveNotifications: Boolean = false,
    val phoneUUID: String = "",
    val sku: String = "",
    val fcmToken: String = "",
)
