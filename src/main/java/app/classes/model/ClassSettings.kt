/*
 * On/off switches for six class features; all default to false, so ClassSettings() disables every
 * feature.
 */
package app.classes.model

data class ClassSettings(
    val isDocumentsEnabled: Boolean = false,
    val isMessagesEnabled: Boolean = false,
    val isClassInfoEnabled: Boolean = false,
    val isAnnouncementsEnabled: Boolean = false,
    val isClassworkEnabled: Boolean = false,
    val isBehaviorEnabled: Boolean = false
)
