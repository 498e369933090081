/*
 * Room relation pairing a school with the sections whose school_id matches its schoolId key, read
 * as SectionEntityInsert rows.
 */
package app.sections

import androidx.room.Embedded
import androidx.room.Relation

data class SchoolEntityInsert(
    @Embedded
    val schoolEntity: SchoolEntity,
    @Relation(parentColumn = "schoolId", entityColumn = "school_id")
    val sections: List<SectionEntityInsert>
)
