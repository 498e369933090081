package app.sections

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Filters are matched where FilterEntity.id_f equals the section's sectionId column, so at most
 * the rows sharing that value are attached.
 */
data class SectionFilterEntity(
    @Embedded
    val sectionEntity: SectionEntity,
    @Relation(
        parentColumn = "sectionId",
        entityColumn = "id_f"
    )
    val filters: List<FilterEntity>
)
