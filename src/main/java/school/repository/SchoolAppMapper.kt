package school.repository

import api.notifications.CreateNotificationsDeviceRequestBody
import api.notifications.NotificationsDeviceResponse
import app.devices.model.DeviceModel
import app.sections.NotificationDeviceEntity

/**
 * Maps the stored device row, the device request body and the server's answer.
 */
class SchoolAppMapper {

    /** A missing row gives the unregistered default model. */
    fun toDeviceModel(entity: NotificationDeviceEntity?): DeviceModel {
        if (entity == null) return DeviceModel()
        return DeviceModel(
            entityId = entity.id,
            deviceId = entity.deviceId,
            receiveNotifications = entity.receiveNotifications,
            phoneUUID = entity.phoneUUID ?: "",
            sku = entity.sku ?: "",
            fcmToken = entity.fcmToken
        )
    }

    fun toRequestBody(device: DeviceModel): CreateNotificationsDeviceRequestBody =
        CreateNotificationsDeviceRequestBody(token = device.fcmToken, uuid = device.phoneUUID)

    /** The id the server gave the device, and whether it receives notifications. */
    fun fromResponse(response: NotificationsDeviceResponse?): DeviceModel =
        DeviceModel(
            deviceId = response?.data?.id ?: -1,
            receiveNotifications = response?.data?.notificationsEnabled ?: false
        )
}
