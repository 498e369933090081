package app.database.dao

import app.sections.FilterEntity
import app.sections.SchoolEntity
import app.sections.SectionEntity
import kotlinx.coroutines.flow.Flow

/**
 * School and section storage; observeOrganization emits null when nothing is stored.
 */
interface OrganizationDao {
    suspend fun clearSchools()
    fun observeOrganization(): Flow<ScheduleEntity?>
    suspend fun insertSchoolList(schools: List<SchoolEntity>)
    suspend fun insertSchool(school: SchoolEntity)
    suspend fun deleteSchool(id: Long)
    suspend fun clearSections()
    /**
     * Takes an ArrayList specifically, so a read-only List must be copied first.
     */
    suspend fun replaceSections(list: ArrayList<SectionEntity>)
    /**
     * Sections come in as FilterEntity here but as SectionEntity in insertSectionRecord.
     */
    suspend fun insertSection(section: FilterEntity)
    suspend fun insertSectionRecord(section: SectionEntity)
    suspend fun deleteSection(id: Long)
}
