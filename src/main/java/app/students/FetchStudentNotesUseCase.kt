package app.students

import pbis.model.PbisNote

/**
 * Defines the contract for the **[FetchStudentNotesUseCase]**, responsible for retrieving
 * notes for a specific student in a given class.
 */
interface FetchStudentNotesUseCase {

    /**
     * Represents the possible outcomes of fetching student PBIS notes.
     */
    sealed interface Result {

        /**
         * Indicates a successful fetch of student notes.
         *
         * @property notes The list of [PbisNote] instances returned from the API.
         */
        data class Success(val notes: List<PbisNote>) : Result

        /**
         * Indicates an error occurred during the fetch operation.
         *
         * @property code The error code associated with the failed response.
         * @property errorMsg An error message.
         */
        data class Error(val code: Int, val errorMsg: String) : Result
    }

    /**
     * Fetches notes for the specified student within the given class.
     *
     * @param classId ID of the class the student belongs to.
     * @param studentId Unique identifier of the student.
     * @param userId Unique identifier of the current user.
     *
     * @return A [Result.Success] with a list of [PbisNote], or [Result.Error] if the fetch failed.
     */
    suspend operator fun invoke(
        classId: String,
        studentId: String,
        userId: String
    ): Result
}
