/*
 * Room result type that loads a section together with all FilterEntity rows whose sectionId equals
 * its id.
 */
package app.sections

import androidx.room.Embedded
import androidx.room.Relation

data class SectionEntityInsert (
    @Embedded val section: SectionEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "sectionId"
    )val filters: List<FilterEntity>
)
