package app.assessments.provider

import app.util.booleanValueOrFalse
import assessment.Question
import assessment.QuestionChoice
import assessment.QuestionType
import assessment.dto.QuestionChoiceDTO
import assessment.dto.QuestionDTO

class AssessmentMappers {

    /**
     * A null receiver, or a missing or unknown questionType, gives a short answer question; every
     * other field falls back to an empty string or empty list.
     */
    fun QuestionDTO?.toAssessment(): Question = Question(
        type = runCatching { QuestionType.valueOf(this?.questionType ?: "") }.getOrDefault(QuestionType.QUESTION_TYPE_SHORT_ANSWER),
        id = this?.id ?: "",
        title = this?.title ?: "",
        description = this?.description ?: "",
        position = this?.position ?: "",
        points = this?.points ?: "",
        choices = this?.choices?.map { it.toAnswer() } ?: emptyList(),
        requiredAnswer = this?.requiredAnswer.booleanValueOrFalse()
    )

    /**
     * Missing fields become empty strings, and a missing correctAnswer counts as false.
     */
    fun QuestionChoiceDTO.toAnswer() = QuestionChoice(
        id = this.id ?: "",
        title = this.title ?: "",
        questionId = this.questionId ?: "",
        isCorrectAnswer = this.isCorrectAnswer.booleanValueOrFalse()
    )
}
