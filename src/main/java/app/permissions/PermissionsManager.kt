package app.permissions

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Asks for runtime permissions. A permission that can still be asked for goes to the system prompt
 * (or to the caller's explanation first); one the user turned down for good can only be granted in
 * the phone's settings, so the caller is handed what to open there.
 */
class PermissionsManager {

    /**
     * Notifications of [activity]: already enabled -> [onGranted]; askable (API 33+, not turned
     * down for good) -> the system prompt, then [onGranted] or [onDenied]; otherwise (switched off
     * in the settings) -> [onOpenSettings] with the settings action to start.
     */
    fun requestNotifications(
        activity: ComponentActivity,
        onOpenSettings: (String) -> Unit,
        onGranted: () -> Unit,
        onDenied: () -> Unit
    ) {
        val permission = PermissionType.NOTIFICATIONS.permission
        when {
            NotificationManagerCompat.from(activity).areNotificationsEnabled() -> onGranted()
            Build.VERSION.SDK_INT >= 33 && isAskable(activity, permission, activity.shouldShowRequestPermissionRationale(permission)) -> {
                markAsked(activity, permission)
                var launcher: androidx.activity.result.ActivityResultLauncher<String>? = null
                // Registered outside the lifecycle, so it is unregistered once the answer came.
                launcher = activity.activityResultRegistry.register(
                    "permission_$permission", ActivityResultContracts.RequestPermission()
                ) { granted ->
                    launcher?.unregister()
                    if (granted) onGranted() else onDenied()
                }
                launcher.launch(permission)
            }
            else -> onOpenSettings(Settings.ACTION_SETTINGS)
        }
    }

    /**
     * [type] for [fragment]: askable (never asked, or the system advises an explanation; below API
     * 33 notifications have no prompt, only the settings) -> [onAskable] with the permission name;
     * turned down for good -> [onBlocked] with it.
     */
    fun requestPermission(
        fragment: Fragment,
        onAskable: (String) -> Unit,
        type: PermissionType,
        onBlocked: (String) -> Unit
    ) {
        val context = fragment.requireContext()
        val permission = type.permission
        if ((type != PermissionType.NOTIFICATIONS || Build.VERSION.SDK_INT >= 33) &&
            isAskable(context, permission, fragment.shouldShowRequestPermissionRationale(permission))
        ) {
            markAsked(context, permission)
            onAskable(permission)
        } else {
            onBlocked(permission)
        }
    }

    private fun isAskable(context: Context, permission: String, showRationale: Boolean): Boolean =
        ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED &&
            (showRationale || !preferences(context).getBoolean(permission, false))

    private fun markAsked(context: Context, permission: String) {
        preferences(context).edit().putBoolean(permission, true).apply()
    }

    private fun preferences(context: Context) =
        context.getSharedPreferences("permissions_asked", Context.MODE_PRIVATE)
}
