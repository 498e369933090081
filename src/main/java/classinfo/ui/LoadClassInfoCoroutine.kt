/*
 * Collects class-info results and writes them into the view model's state, treating a partial
 * failure as a displayable result and only a total failure as an error.
 */
package classinfo.ui

import app.logging.AppLogger
import app.rooms.classinfo.ClassInfoUseCase.ClassInfoResult
import kotlinx.coroutines.flow.collectLatest

suspend fun ClassInfoViewModel.loadClassInfo() {
    classInfoUseCase().collectLatest {result ->
        if (result is ClassInfoResult.Success) {
            val classInfoUi = mapper.toClassInfoUi(result.data)

            // A non-empty translated name wins; for example, translated "" with content "Math"
            // shows "Math".
            classNameState.value = classInfoUi.translated.takeIf {
                it.isNotEmpty()
            } ?: classInfoUi.content

            teachersState.value = classInfoUi.teacherList

            loadingState.value = false
            errorState.value = false
        } else if (result is ClassInfoResult.ClassInfoSuccessTeachersFailure) {
            val classInfoUi = mapper.toClassInfoUi(result.data)

            // On either partial failure the untranslated content is shown, the cause is only
            // logged, and the error flag stays false.
            classNameState.value = classInfoUi.content

            teachersState.value = classInfoUi.teacherList

            AppLogger.logError("Teachers endpoint error with code ${result.errorCode}")

            loadingState.value = false
            errorState.value = false
        } else if (result is ClassInfoResult.ClassInfoFailureTeachersSuccess) {
            val classInfoUi = mapper.toClassInfoUi(result.data)

            classNameState.value = classInfoUi.content

            teachersState.value = classInfoUi.teacherList

            AppLogger.logError("Class Info endpoint error with code ${result.errorCode})")

            loadingState.value = false
            errorState.value = false
        } else if (result is ClassInfoResult.Failure) {
                    AppLogger.logError("Something went wrong with code ${result.errorCode}")
                    loadingState.value = false
                    errorState.value = true
        }
    }
}
