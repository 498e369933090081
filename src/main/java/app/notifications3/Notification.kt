/*
 * Holds the message and date text of one notification, both empty by default.
 */
package app.notifications3

data class Notification(
    val message: String = "",
    val date: String = ""
)
