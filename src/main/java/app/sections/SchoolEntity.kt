/*
 * Room row for a school with its token, feed toggles, ordering position and app button labels; the
 * key column is named schoolId, which section relations join on.
 */
package app.sections

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SchoolEntity(
    @PrimaryKey
    @ColumnInfo(name = "schoolId")
    val id: Long,
    val name: String,
    val orgAlias: String,
    val token: String,
    val checked: Boolean,
    val isHomeFeedEnabled: Boolean,
    val isCombinedFeedEnabled: Boolean,
    val position: Int,
    val appButtonText: String,
    val appToggleName: String
)
