package app.sections

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Filters are matched where FilterEntity.sectionId equals the section's id.
 */
data class SectionFilterEntity(
    @Embedded
    val sectionEntity: SectionEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "sectionId"
    )
    val filters: List<FilterEntity>
)
