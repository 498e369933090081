/*
 * Converts nullable network DTOs for a class and its teachers into the timetable ClassInfo and
 * Teacher models. Wherever a field or the whole DTO is null, it substitutes an empty string, false
 * or an empty map. mergeTeachers builds the teacher DTO list first, and toClassInfo then maps that
 * list together with the class DTO. The converters are member extensions, so callers must bring
 * the mapper into scope, for example with with(mapper).
 */
package app.rooms.classinfo

import app.classes.model2.ClassInfoContentDTO
import app.classes.model2.TeachersListDTO
import app.classes.model2.TeachersResponseDTO
import app.timetable.ClassInfo
import app.timetable.Teacher
import app.util.AppUtils

class ClassInfoMapper {

    /**
     * A null receiver still yields a ClassInfo with every field at its default, and the owner
     * becomes an all-empty Teacher.
     */
    fun ClassInfoContentDTO?.toClassInfo(
        teachersInfo: List<TeachersResponseDTO>,
    ): ClassInfo {
        return ClassInfo(
            id = this?.id ?: "",
            className = this?.className ?: "",
            buildingId = this?.buildingId ?: "",
            description = this?.description ?: "",
            colorCodes = this?.colorCodes?.map { (it.code ?: "") to AppUtils.booleanValueOrFalse(it.selected) }
                ?.toMap()
                ?: mapOf(),
            published = AppUtils.booleanValueOrFalse(this?.published),
            owner = this?.owner.toTeacherInfo(),
            createdAt = this?.createdAt ?: "",
            updatedAt = this?.updatedAt ?: "",
            archivedAt = this?.archivedAt ?: "",
            teachers = teachersInfo.map { it.toTeacherInfo() },
            translated = this?.translatedContentDTO?.description ?: "",
        )
    }

    fun TeachersResponseDTO?.toTeacherInfo(): Teacher {
        return Teacher(
            id = this?.id ?: "",
            firstName = this?.firstName ?: "",
            lastName = this?.lastName ?: "",
            email = this?.email ?: "",
            avatarUrl = this?.avatarUrl ?: "",
            entityType = this?.entityType ?: "",
            classCount = this?.classCount ?: "",
            createdAt = this?.createdAt ?: "",
            updatedAt = this?.updatedAt ?: "",
            archivedAt = this?.archivedAt ?: "",
        )
    }

    // Appends the owner to the teacher list, dropping any entry with the owner's id.
    fun mergeTeachers(
        ownerInfo: TeachersResponseDTO?,
        teachers: TeachersListDTO?,
    ): List<TeachersResponseDTO> {
        // This is null when ownerInfo or teacherList is null; otherwise the owner goes last, so
        // teachers [A,B] with owner B give [A,B(owner)].
        val classInfoOwner =
            ownerInfo?.let { owner ->
                teachers?.teacherList?.filter { it.id != owner.id }
                    ?.plus(owner)
            }?.toList()
        val allTeachers = teachers?.teacherList?.toList() ?: listOf()
        // Without a usable owner this falls back to the unchanged list, or to an empty list when
        // teacherList is null.
        val infoList = classInfoOwner ?: allTeachers
        return infoList
    }
}
