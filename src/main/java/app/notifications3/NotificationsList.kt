/*
 * Holds one page of notifications plus page and item totals, and both totals default to 1.
 */
package app.notifications3

data class NotificationsList(
    val notifications: List<Notification> = emptyList(),
    val totalPages: Int = 1,
    val totalCount: Int = 1
)
