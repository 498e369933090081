/*
 * Loads the submission for a scopeId from the API and turns the SubmissionResponseDTO into a
 * SubmissionContainer that holds the status and one SubmissionAnswer for each returned answer.
 * Absent strings become empty and absent lists become empty. The disk mapping gives a default
 * SubmissionContainer.
 */
package app.assessments.provider

import app.network4.NetworkBoundResource
import assessment.Submission
import assessment.SubmissionAnswer
import assessment.SubmissionContainer
import assessment.SubmissionStatus
import assessment.dto.SubmissionResponseDTO

class SubmissionStatusQuery(
    private val repository: AssessmentsRepository,
    val scopeId: String
): NetworkBoundResource<SubmissionContainer, SubmissionResponseDTO?, SubmissionResponseDTO>() {

    override fun isNetworkEnabled(): Boolean = false

    override suspend fun fetchFromNetwork() =
        repository.api.getStudentSubmission(scopeId)

    override fun mapCloudToDomain(cloud: SubmissionResponseDTO): SubmissionContainer {
        return SubmissionContainer(
            submission = Submission(
                status = try {
                    // A null status becomes an empty string. valueOf rejects that just as it
                    // rejects any unknown name, so both cases fall into the catch and end as
                    // SUBMISSION_STATUS_UNSPECIFIED.
                    SubmissionStatus.valueOf(cloud?.submission?.status ?: "")
                } catch (ex: Throwable) { SubmissionStatus.SUBMISSION_STATUS_UNSPECIFIED }
            ),
            answers = cloud?.answers?.map { answer ->
                SubmissionAnswer(
                    id = answer.id ?: "",
                    questionId = answer.questionId ?: "",
                    answerText = answer.answerText ?: "",
                    pointsGiven = answer.pointsGiven ?: "",
                    feedback = answer.feedback ?: "",
                    choiceIds = answer.choiceIds ?: listOf()
                )
            } ?: listOf()
        )
    }

    override fun mapDiskToDomain(local: SubmissionResponseDTO?): SubmissionContainer {
        return SubmissionContainer()
    }

}
