package school.repository

import app.util.AppUtils
import kotlinx.coroutines.launch

fun SchoolAppRepository.updateSchoolNotificationsDeviceFCMToken(fcmToken: String?) {
    scope.launch {
        if (fcmToken == null) return@launch
        // The stored phone UUID and SKU are passed on (empty when no device is stored yet), so the
        // stored pair is kept.
        val stored = schoolAppDao.loadSummary()
        val existingRecord = createDeviceIfNotCreated(
            phoneUUID = stored?.phoneUUID.orEmpty(),
            sku = stored?.sku.orEmpty(),
            fcmToken = fcmToken
        )
        // The token is saved and the flag set only when the stored token differs from the new one.
        val resetToken = if (AppUtils.notEqual(existingRecord?.fcmToken, fcmToken)) fcmToken else null
        resetToken?.let {
            preferences.putBoolean("new_notification_device", true)
            schoolAppDao.setCurrentThread(it)
        }
    }
}
