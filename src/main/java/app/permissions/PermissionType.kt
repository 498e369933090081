package app.permissions

/**
 * The runtime permissions the app asks for, by the manifest name of each.
 */
enum class PermissionType(val permission: String) {
    NOTIFICATIONS("android.permission.POST_NOTIFICATIONS")
}
