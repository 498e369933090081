/*
 * Declares a flow of class info results, where the sealed result records which of the class and
 * teachers requests failed and carries an error code.
 */
package app.rooms.classinfo

import kotlinx.coroutines.flow.Flow
import app.timetable.ClassInfo

interface ClassInfoUseCase {
    operator fun invoke(): Flow<ClassInfoResult>

    sealed class ClassInfoResult {
        data class Success(val data: ClassInfo) : ClassInfoResult()
        data class ClassInfoFailureTeachersSuccess(val data: ClassInfo, val errorCode: Int) : ClassInfoResult()
        data class ClassInfoSuccessTeachersFailure(val data: ClassInfo, val errorCode: Int) : ClassInfoResult()
        class Failure(val errorCode: Int) : ClassInfoResult()
    }
}
