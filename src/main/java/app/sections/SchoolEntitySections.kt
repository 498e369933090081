/*
 * Room relation loading a school with rows from the SectionEntity table whose school_id matches
 * its schoolId, each mapped into SectionFilterEntity.
 */
package app.sections

import androidx.room.Embedded
import androidx.room.Relation

data class SchoolEntitySections(
    @Embedded
    val schoolEntity: SchoolEntity,
    @Relation(
        entity = SectionEntity::class,
        parentColumn = "schoolId",
        entityColumn = "school_id"
    )
    val sections: List<SectionFilterEntity>
)
