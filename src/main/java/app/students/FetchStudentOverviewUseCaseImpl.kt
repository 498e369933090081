package app.students

import app.common.UiState
import app.mapping.RewardMapper
import app.network4.getResource
import app.util.intValueOrZero
import classes.remote.ClassesDataSource
import pbis.model.StudentOverview

/**
 * Implementation of [FetchStudentOverviewUseCase] that retrieves a student's
 * PBIS overview from the data source and maps the data to domain models.
 *
 * @property repository The data source responsible for providing student incentive details.
 */
class FetchStudentOverviewUseCaseImpl(
    private val repository: ClassesDataSource
) : FetchStudentOverviewUseCase {

    /**
     * Executes the student overview fetch and handles the network state.
     *
     * @param classId The ID of the class the student belongs to.
     * @param studentId The unique identifier of the student.
     *
     * @return [FetchStudentOverviewUseCase.Result.Success] with mapped [StudentOverview] data,
     * or [FetchStudentOverviewUseCase.Result.Failure] if an error occurred.
     */
    override suspend operator fun invoke(
        classId: String,
        studentId: String
    ): FetchStudentOverviewUseCase.Result {
        // Any Success state, even one whose body is null, always yields Success.
        return when (val response = getResource {
            repository.fetchClassSummary(
                classId = classId,
                studentId = studentId
            )
        }) {
            is UiState.Success -> {
                // A missing student still produces an overview. Every text field becomes an empty
                // string and the balance becomes zero, so a missing student cannot be told apart
                // from one with empty data.
                val studentData = response.data?.student
                // Incentives are read from the response body beside the student, not from the
                // student, so they map even when the student is absent.
                val student = StudentOverview(
                    personId = studentData?.personId.orEmpty(),
                    firstName = studentData?.firstName.orEmpty(),
                    lastName = studentData?.lastName.orEmpty(),
                    email = studentData?.email.orEmpty(),
                    avatarUrl = studentData?.avatarUrl.orEmpty(),
                    userId = studentData?.userId.orEmpty(),
                    balance = studentData?.balance.intValueOrZero(),
                    incentives = response.data?.rewards?.let { RewardMapper.mapResponse(it) }.orEmpty()
                )
                FetchStudentOverviewUseCase.Result.Success(data = student)
            }

            is UiState.Error -> {
                FetchStudentOverviewUseCase.Result.Failure(
                    error = response.message
                )
            }

            else -> {
                // States other than Success or Error, which getResource may return, become Failure
                // with an empty message, like an Error whose message is empty.
                FetchStudentOverviewUseCase.Result.Failure(
                    error = ""
                )
            }
        }
    }
}
