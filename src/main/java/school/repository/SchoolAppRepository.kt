/*
 * Keeps one stored notification device row in the DAO and syncs it with the server.
 * createDeviceIfNotCreated inserts the row or updates its phone UUID and SKU.
 * schoolNotificationDevice observes the row, and DeviceCollector maps each change. When the row
 * has a token and a phone UUID, DeviceCollector posts it to the server, writes the returned ids
 * back and emits the reloaded row. The public fields are shared with extension functions in other
 * files.
 */
package school.repository

import app.common.SecurePreferences
import app.common.UiState
import app.database.dao.MessageDao
import app.devices.api.DeviceApi
import app.devices.model.DeviceModel
import app.dispatch.DispatchersProvider
import app.network4.getResource
import app.sections.NotificationDeviceEntity
import app.util.AppUtils.Companion.isNonEmptyString
import api.notifications.NotificationsDeviceResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class SchoolAppRepository(
    val schoolAppAPI: DeviceApi,
    val schoolAppDao: MessageDao,
    val mapper: SchoolAppMapper,
    val preferences: SecurePreferences,
    @Suppress("UnusedPrivateProperty") private val dispatchers: DispatchersProvider,
    val scope: CoroutineScope
) {
    /**
     * Returns the row as stored after any write. With no row, a new row is saved and a null token
     * is stored as empty. A differing UUID or SKU is passed to sendMessage. Otherwise nothing is
     * written, and the token is ignored whenever a row exists.
     */
    suspend fun createDeviceIfNotCreated(phoneUUID: String?, sku: String?, fcmToken: String?): NotificationDeviceEntity? {
        val threadSummary = schoolAppDao.loadSummary()
        when {
            threadSummary == null -> schoolAppDao.saveThread(NotificationDeviceEntity(phoneUUID = phoneUUID, sku = sku, fcmToken = fcmToken.orEmpty()))
            phoneUUID != threadSummary.phoneUUID || sku != threadSummary.sku -> schoolAppDao.sendMessage(phoneUUID, sku)
        }
        return schoolAppDao.loadSummary()
    }

    /**
     * Each row change runs one pass of DeviceCollector, which may call the server before it emits.
     */
    val schoolNotificationDevice: Flow<DeviceModel> = flow {
        schoolAppDao.observeThreads().collect(DeviceCollector(this))
    }

    /** The stored device, registered with the server when it has a token and a phone UUID. */
    val device: Flow<DeviceModel?> get() = schoolNotificationDevice

    /** Stores a new FCM token on the device row (no row, no change) and marks it for syncing. */
    fun updateFCMToken(token: String) {
        schoolAppDao.setCurrentThread(token)
    }

    private inner class DeviceCollector(
        private val collector: FlowCollector<DeviceModel>
    ) : FlowCollector<NotificationDeviceEntity?> {
        override suspend fun emit(value: NotificationDeviceEntity?) {
            emitDevice(threadSummary = value)
        }
        private suspend fun emitDevice(threadSummary: NotificationDeviceEntity?) {
            // A null row goes to the mapper unchanged and is emitted without any server call.
            if (threadSummary == null) {
                collector.emit(mapper.toDeviceModel(threadSummary))
                return
            }
            val mappedDevice = mapper.toDeviceModel(threadSummary)
            var deviceResponse: UiState<NotificationsDeviceResponse>? = null
            // The server is called only when both the token and the phone UUID are non-empty
            // strings.
            if (mappedDevice.fcmToken.isNonEmptyString() && mappedDevice.phoneUUID.isNonEmptyString()) {
                deviceResponse = getResource { schoolAppAPI.createDevice(mappedDevice.sku, mapper.toRequestBody(mappedDevice)) }
            }
            // A missing response or id becomes -1. If the stored id is 5 and the call fails, 5 !=
            // -1, so the flag is set and the local model is emitted. If the server returns 5, the
            // row is emitted without a write.
            if (mappedDevice.deviceId != (deviceResponse?.data?.data?.id ?: -1L).toLong() &&
                mappedDevice.fcmToken.isNonEmptyString() &&
                mappedDevice.phoneUUID.isNonEmptyString()) {
                // The flag is set whenever the ids differ, even when the call did not succeed.
                preferences.putBoolean("new_notification_device", true)
                if (deviceResponse is UiState.Success) {
                    val recordModel = mapper.fromResponse(deviceResponse.data)
                    schoolAppDao.updateThreadStatus(recordModel.deviceId, recordModel.receiveNotifications, recordModel.entityId)
                    collector.emit(mapper.toDeviceModel(schoolAppDao.loadSummary()))
                } else {
                    collector.emit(mappedDevice)
                }
            } else {
                collector.emit(mappedDevice)
            }
        }
    }
}
