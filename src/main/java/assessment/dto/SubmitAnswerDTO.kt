package assessment.dto

import xo.c_2

/**
 * One answer to a question; answerText and choiceId are both optional and default to null.
 */
data class SubmitAnswerDTO(
    @c_2("questionId")
    val questionId: String,
    @c_2("answerText")
    val answerText: String? = null,
    @c_2("questionChoiceId")
    val choiceId: String? = null
)
