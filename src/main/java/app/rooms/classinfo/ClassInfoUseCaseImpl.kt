/*
 * Runs the class and teacher requests one after the other inside a cold flow, then emits a single
 * ClassInfoResult. The result is chosen by combining both outcomes, and any data goes through
 * mergeTeachers and then toClassInfo.
 */
package app.rooms.classinfo

import app.common.Resource
import app.remote.RemoteDataSource
import app.rooms.classinfo.ClassInfoUseCase.ClassInfoResult
import kotlinx.coroutines.flow.flow
import app.network4.getNetworkResource

class ClassInfoUseCaseImpl(
    private val repository: RemoteDataSource,
    private val mapper: ClassInfoMapper,
) : ClassInfoUseCase {
    override fun invoke() = flow<ClassInfoResult> {
        // The fetchMessages result is the class data, and the teachers request starts only after
        // this call returns.
        val classInfo = getNetworkResource {
            repository.fetchMessages()
        }
        val teachersInfo = getNetworkResource {
            repository.fetchUser()
        }

        val currentClassInfo = classInfo.data
        val currentTeachersInfo = teachersInfo.data

        if (classInfo is Resource.Success) {
            // This runs even if the teachers request failed, and null teacher data yields an empty
            // list.
            val teachersList = mapper.mergeTeachers(currentClassInfo?.owner, currentTeachersInfo)
            if (teachersInfo is Resource.Success) {
                emit(ClassInfoResult.Success(with(mapper) { currentClassInfo.toClassInfo(teachersList) }))
            } else {
                emit(ClassInfoResult.ClassInfoSuccessTeachersFailure(with(mapper) { currentClassInfo.toClassInfo(teachersList) }, teachersInfo.errorCode))
            }
        } else if (classInfo is Resource.Error) {
            if (teachersInfo is Resource.Success) {
                // If the class data is null, toClassInfo returns default fields with only the
                // fetched teachers filled in.
                val teachersList = mapper.mergeTeachers(currentClassInfo?.owner, currentTeachersInfo)
                emit(ClassInfoResult.ClassInfoFailureTeachersSuccess(with(mapper) { currentClassInfo.toClassInfo(teachersList) }, classInfo.errorCode))
            } else {
                // Failure carries the teachers request's error code, not the class one.
                emit(ClassInfoResult.Failure(teachersInfo.errorCode))
            }

        } else if (classInfo is Resource.Exception) {
            if (teachersInfo is Resource.Success) {
                val teachersList = mapper.mergeTeachers(currentClassInfo?.owner, currentTeachersInfo)
                emit(ClassInfoResult.ClassInfoFailureTeachersSuccess(with(mapper) { currentClassInfo.toClassInfo(teachersList) }, classInfo.errorCode))
            } else {
                emit(ClassInfoResult.Failure(teachersInfo.errorCode))
            }
        }
    }
}
