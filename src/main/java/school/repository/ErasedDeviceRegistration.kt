/*
 * Registers the stored notification device with the server and emits the result once as a UiState.
 * On failure it emits an Error holding the local model; on success it writes the returned ids back
 * and emits the reloaded row.
 */
package school.repository

import app.common.UiState
import app.devices.model.DeviceModel
import app.network4.getResource
import api.notifications.NotificationsDeviceResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun SchoolAppRepository.registerErasedDevice(): Flow<UiState<DeviceModel>> = flow<UiState<DeviceModel>> {
    // With no stored row, the flow completes without emitting anything.
    val threadRecord = schoolAppDao.loadSummary()
        ?: return@flow
    val deviceSummary = mapper.toDeviceModel(threadRecord)
    val response = getResource {
        schoolAppAPI.createDevice(deviceSummary.sku, mapper.toRequestBody(deviceSummary))
    }
    if (response !is UiState.Success<NotificationsDeviceResponse>) {
        emit(UiState.Error(deviceSummary))
        return@flow
    }
    val createdRecord = mapper.fromResponse(response.data)
    schoolAppDao.updateThreadStatus(
        createdRecord.deviceId,
        createdRecord.receiveNotifications,
        createdRecord.entityId
    )
    // The row is reloaded so the emitted model carries the server ids just written.
    val refreshedSummary = schoolAppDao.loadSummary()
    emit(UiState.Success(mapper.toDeviceModel(refreshedSummary)))
}
