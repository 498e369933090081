/*
 * Room row for the "sections" table; the school_id column links each section to a school's
 * schoolId, and position orders sections within a school.
 */
package app.sections

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sections")
data class SectionEntity(
    @PrimaryKey val id: Long,
    val name: String,
    val iconName: String,
    val links: String,
    val type: Int,
    val features: String,
    @ColumnInfo(name = "school_id") val schoolId: Long,
    val position: Int
)
