package app.students

import pbis.model.StudentOverview

/**
 * Defines the contract for the **[FetchStudentOverviewUseCase]**, responsible for retrieving
 * an overview of a student's PBIS data, including student details and incentives.
 */
interface FetchStudentOverviewUseCase {

    /**
     * Represents the possible outcomes of fetching a student's overview.
     */
    sealed interface Result {

        /**
         * Indicates a successful fetch of student overview data.
         *
         * @property data The [StudentOverview] containing student info and their incentives.
         */
        data class Success(val data: StudentOverview) : Result

        /**
         * Indicates a failure occurred during the fetch operation.
         *
         * @property error A descriptive error message.
         */
        data class Failure(val error: String) : Result
    }

    /**
     * Fetches the PBIS overview of a specific student within a class.
     *
     * @param classId The ID of the class containing the student.
     * @param studentId The unique identifier of the student.
     *
     * @return A [Result.Success] containing the [StudentOverview], or [Result.Failure] if an error occurred.
     */
    suspend operator fun invoke(
        classId: String,
        studentId: String
    ): Result
}
