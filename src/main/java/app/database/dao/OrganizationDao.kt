package app.database.dao

import app.sections.FilterEntity
import app.sections.SchoolEntityInsert
import app.sections.SchoolEntitySections
import app.sections.SchoolEntity
import app.sections.SectionEntity
import kotlinx.coroutines.flow.Flow

/**
 * School and section storage (SchoolDao holds the SQL); observeOrganization emits the stored
 * schools with their sections again whenever one of the three tables changes.
 */
interface OrganizationDao {
    suspend fun clearSchools()
    fun observeOrganization(): Flow<List<SchoolEntitySections>>
    /**
     * Despite the name, this reads every stored school with its sections.
     */
    suspend fun insertSchoolList(): List<SchoolEntitySections>
    suspend fun insertSchools(schools: List<SchoolEntity>)
    suspend fun insertSchool(school: SchoolEntity)
    suspend fun deleteSchool(id: Long)
    /**
     * Takes an ArrayList specifically, so a read-only List must be copied first.
     */
    suspend fun replaceSections(list: ArrayList<SchoolEntityInsert>)
    /**
     * Sections come in as FilterEntity here but as SectionEntity in insertSectionRecord.
     */
    suspend fun insertSection(section: FilterEntity)
    suspend fun insertSectionRecord(section: SectionEntity)
    suspend fun deleteSection(id: Long)
}
