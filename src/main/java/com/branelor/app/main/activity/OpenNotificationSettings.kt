/*
 * Acts as a no-argument callback that asks for notification access, choosing the mechanism by the
 * running Android version.
 */
package com.branelor.app.main.activity

import android.content.Intent
import android.os.Build
import android.provider.Settings

/**
 * Implementing () -> Unit lets an instance be passed wherever a plain function is expected; the
 * activity's launcher must already be registered before invoke runs on Android 13+.
 */
class OpenNotificationSettings(private val activity: MainActivity, private val permission: String) : () -> Unit {
    override fun invoke() {
        val build = Build.VERSION.SDK_INT
        // Android 13+ requests the runtime permission; older versions open the app's notification settings
        if (build >= Build.VERSION_CODES.TIRAMISU) {
            activity.launcher.launch(permission)
        } else {
            Intent().apply {
                if (build >= Build.VERSION_CODES.O) {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                } else {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra("app_package", activity.packageName)
                    putExtra("app_uid", activity.applicationInfo.uid)
                }
            }.run {
                // The settings screen is opened for a result under request code 4098, which
                // reaches the activity's result handling when it returns.
                activity.startActivityForResult(this, 4098)
            }
        }
    }
}
