@file:JvmName("SchoolTransactions")

package app.database.dao

import app.sections.SchoolEntity
import app.sections.SchoolEntityInsert

/**
 * Bodies of the DAO's transactions (SectionListFunction / FilterListFunction run them inside
 * withTransaction).
 */

/** Stores each school; an existing row with the same id is replaced. */
suspend fun insertSchools(dao: OrganizationDao, schools: List<SchoolEntity>) {
    schools.forEach { dao.insertSchool(it) }
}

/**
 * Replaces the stored schools with the given ones: every school row goes (its sections and
 * filters with it), then each school is written with its sections and their filters.
 */
suspend fun replaceSections(dao: OrganizationDao, schools: List<SchoolEntityInsert>) {
    dao.clearSchools()
    schools.forEach { school ->
        dao.insertSchool(school.schoolEntity)
        school.sections.forEach { section ->
            dao.insertSectionRecord(section.section)
            section.filters.forEach { dao.insertSection(it) }
        }
    }
}
