/*
 * Room row for a named notification group with a checked flag and owning org id.
 */
package app.sections

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class NotificationGroupEntity(
    @PrimaryKey
    val id: Long = 0,
    val name: String? = null,
    val isChecked: Boolean = false,
    val orgId: Long = 0
)
