/*
 * Loads the assessment results for one scopeId from the repository's API and turns the ResultsDTO
 * into AssessmentResults. Each question result is built field by field: a missing string becomes
 * empty, a missing choice list becomes empty, and a missing autoGraded flag becomes false. The
 * disk mapping yields a default AssessmentResults whatever it is given.
 */
package app.assessments.provider

import app.network4.NetworkBoundResource
import app.util.booleanValueOrFalse
import assessment.AssessmentResults
import assessment.QuestionResult
import assessment.Teacher
import assessment.dto.ResultsDTO

class AssessmentDetailQuery(
    private val repository: AssessmentsRepository,
    val scopeId: String
): NetworkBoundResource<AssessmentResults, ResultsDTO?, ResultsDTO>() {

    override fun isNetworkEnabled(): Boolean = false

    override suspend fun fetchFromNetwork() =
        repository.api.getStudentResults(scopeId)

    override fun mapCloudToDomain(cloud: ResultsDTO): AssessmentResults {
        // with(repository.mapper) brings the mapper's member extensions toAssessment and toAnswer
        // into scope; without it the calls on each question and selected choice would not resolve.
        return with(repository.mapper) {
            AssessmentResults(
                assessmentId = cloud?.assessmentId ?: "",
                questionResults = cloud?.questionResults?.map {
                    // Every result gets a Teacher even when reviewer is null, with all fields
                    // empty, so callers cannot tell "not reviewed" from null.
                    QuestionResult(
                        question = it.question.toAssessment(),
                        answerText = it.answerText ?: "",
                        selectedChoices = it.selectedChoices?.map { it.toAnswer() } ?: listOf(),
                        pointsGiven = it.pointsGiven ?: "",
                        feedback = it.feedback ?: "",
                        reviewer = Teacher(
                            id = it.reviewer?.id ?: "",
                            firstName = it.reviewer?.firstName ?: "",
                            lastName = it.reviewer?.lastName ?: "",
                            avatarUrl = it.reviewer?.avatarUrl ?: "",
                            userId = it.reviewer?.userId ?: ""
                        ),
                        autoGraded = it.autoGraded.booleanValueOrFalse()
                    )
                } ?: listOf()
            )
        }
    }

    /**
     * The local value is ignored, so this path never reflects stored results.
     */
    override fun mapDiskToDomain(local: ResultsDTO?): AssessmentResults {
        return AssessmentResults()
    }

}
