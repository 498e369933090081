/*
 * Notification entry with a name, a checked flag and orgId; id and orgId default to 0.
 */
package app.notification

data class NotificationModel(
    val id: Long = 0,
    val name: String? = "",
    val isChecked: Boolean = false,
    val orgId: Long = 0
)
