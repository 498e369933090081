/*
 * Holds the assessment API and mapper that the query classes reach through it, and sends answers
 * as a Flow of UiState. submitAnswers emits Loading, builds one SubmitAnswersDTO inside
 * getResource, and then emits whatever getResource returns. Nothing runs until the flow is
 * collected.
 */
package app.assessments.provider

import app.assessments.api.AssessmentService
import app.common.UiState
import app.network4.getResource
import assessment.QuestionType
import assessment.SubmitQuestion
import assessment.dto.SubmitAnswerDTO
import assessment.dto.SubmitAnswersDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AssessmentsRepository(
    val api: AssessmentService,
    val mapper: AssessmentMappers
) {

    fun submitAnswers(
        assessmentId: String,
        submitAttempt: Boolean,
        questions: List<SubmitQuestion>
    ): Flow<UiState<*>> = flow {
        emit(UiState.Loading(Any()))
        val result = getResource {
            val dto = SubmitAnswersDTO(
                assessmentId = assessmentId,
                responses = questions.map { question ->
                    when(question.type) {
                        // Text questions give one entry carrying answerText; every other type
                        // gives one entry per chosen choice, and flatten merges them. Example: a
                        // short answer plus a choice question with two picks gives three entries.
                        QuestionType.QUESTION_TYPE_LONG_ANSWER,
                        QuestionType.QUESTION_TYPE_SHORT_ANSWER -> {
                            listOf(
                                SubmitAnswerDTO(
                                    questionId = question.questionId,
                                    answerText = question.answerText
                                )
                            )
                        }
                        else -> {
                            // A choice question with no picked choices adds no entry.
                            question.choices.map {
                                SubmitAnswerDTO(
                                    questionId = question.questionId,
                                    choiceId = it.choiceId
                                )
                            }
                        }
                    }

                }.flatten(),
                turnInAnswers = submitAttempt
            )
            api.submitAnswers(assessmentId, dto)
        }
        emit(result)
    }
}
