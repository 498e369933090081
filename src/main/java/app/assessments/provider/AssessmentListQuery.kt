/*
 * Loads the questions for a launchCode from the repository's API and maps each QuestionDTO through
 * the mapper's toAssessment, so a missing or unknown type becomes a short answer question. The
 * disk mapping always gives an empty list.
 */
package app.assessments.provider

import app.network4.NetworkBoundResource
import assessment.Question
import assessment.dto.QuestionListDTO

class AssessmentListQuery(
    private val repository: AssessmentsRepository,
    val launchCode: String
): NetworkBoundResource<List<Question>, QuestionListDTO?, QuestionListDTO>() {

    override fun isNetworkEnabled(): Boolean = false

    override suspend fun fetchFromNetwork() =
        repository.api.getQuestions(launchCode)

    override fun mapCloudToDomain(cloud: QuestionListDTO): List<Question> {
        return with(repository.mapper) {
            // A null response or null question list yields an empty list.
            cloud?.questions?.map { it.toAssessment() } ?: listOf()
        }
    }

    override fun mapDiskToDomain(local: QuestionListDTO?): List<Question> {
        return listOf()
    }

}
