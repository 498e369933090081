/*
 * Loads a class list through NetworkBoundResource: it calls the classes endpoint, turns the
 * response into ClassModel items, and stores or reads them via ClassesRepository. The nullable
 * classId chooses the storage in both directions. With a classId, data goes to and comes from
 * repository.classMap under that key. Without one, data goes through setClasses and the classList
 * StateFlow. A class is kept only when AppUtils.booleanValueOrFalse accepts its published flag.
 */
package app.classes

import app.classes.model.ClassModel
import app.classes.model.Teacher
import app.network4.NetworkBoundResource
import app.util.AppUtils
import data.classroom.ClassesDTO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import retrofit2.Response

class ClassesBoundResource internal constructor(val repository: ClassesRepository, val classId: String?) :
    NetworkBoundResource<List<ClassModel>, List<ClassModel>?, ClassesDTO>() {
    /**
     * classId is sent as the Lms-Ward-Id header value, and a null classId is handed to the service
     * unchanged.
     */
    override suspend fun fetchFromNetwork(): Response<ClassesDTO> {
        // Always use classId from constructor
        return repository.classesApi.getTeachersForWard(classId)
    }

    /**
     * Exactly one store is written: the classMap entry for classId, replacing any earlier one, or
     * setClasses when classId is null.
     */
    override suspend fun saveCallResult(data: List<ClassModel>) {
        if (classId != null) {
            repository.classMap[classId] = data
        } else {
            repository.setClasses(data)
        }
    }

    override fun mapCloudToDomain(cloud: ClassesDTO): List<ClassModel> {
        return cloud?.classes?.filter {
            AppUtils.booleanValueOrFalse(it.published)
        }?.map { classItem ->
            val className = classItem.className ?: ""
            val classColor = classItem.colorCode ?: ""
            // numberId is parsed from this id. "term:42" gives 42, and a null id or one ending in
            // a colon gives 0. "term:ab" fails to parse and gets 1000 plus a random fraction of
            // 9000, truncated into 1000..9999.
            val uniqueClassId = classItem.id ?: ""
            
            // The class number is the part of the id after its last colon (the whole id if there is none)
            val classNumber = try {
                (classItem.id?.substringAfterLast(":") ?: "").takeIf { it.isNotEmpty() }?.toLong() ?: 0L
            } catch (e: NumberFormatException) {
                // If parsing fails, generate a random ID
                (1000 + Math.random() * 9000).toLong()
            }
            val compositeId = classItem.termClassComposeId ?: ""

            // A non-empty classCount that is not numeric makes toInt throw, and the class-number
            // catch above does not cover that.
            val teachers = classItem.teachers?.map { teacher ->
                Teacher(
                    id = teacher.id ?: "",
                    avatarUrl = teacher.avatarUrl ?: "",
                    classCount = teacher.classCount?.let { if (it.isNotEmpty()) it.toInt() else 0 } ?: 0,
                    email = teacher.email ?: "",
                    entityType = teacher.entityType ?: "",
                    firstName = teacher.firstName ?: "",
                    lastName = teacher.lastName ?: ""
                )
            } ?: emptyList()

            ClassModel(
                className = className,
                colorCode = classColor,
                id = uniqueClassId,
                numberId = classNumber,
                termClassComposeId = compositeId,
                teachers = teachers
            )
        } ?: emptyList()
    }

    /**
     * With a classId, this wraps a snapshot of the classMap entry in a new flow that later saves
     * do not update; otherwise it returns the repository's classList flow.
     */
    override suspend fun loadFromDisk(): StateFlow<List<ClassModel>> {
        // If we have a classId, return cached data for that specific class
        return if (classId != null) {
            MutableStateFlow(repository.classMap[classId] ?: emptyList())
        } else {
            // Otherwise return the full class list
            repository.classList
        }
    }

    override fun mapDiskToDomain(disk: List<ClassModel>?): List<ClassModel> {
        return disk ?: emptyList()
    }
}
