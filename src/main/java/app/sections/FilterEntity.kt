/*
 * Room row for the "filters" table: a named filter, ordered by position, belonging to a section.
 */
package app.sections

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "filters")
data class FilterEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val name: String,
    val position: Int,
    val sectionId: Long
)
