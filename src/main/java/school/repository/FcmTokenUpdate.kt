package school.repository

import app.util.AppUtils
import kotlinx.coroutines.launch

fun SchoolAppRepository.updateSchoolNotificationsDeviceFCMToken(fcmToken: String?) {
    scope.launch {
        if (fcmToken == null) return@launch
        // Empty phone UUID and SKU are passed, so a differing stored pair is overwritten with
        // empty values.
        val existingRecord = createDeviceIfNotCreated(
            phoneUUID = "",
            sku = "",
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
