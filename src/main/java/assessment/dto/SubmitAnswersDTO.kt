package assessment.dto

import xo.c_2

/**
 * Batch of answers for one assessment; turnInAnswers is sent with the batch as a flag.
 */
data class SubmitAnswersDTO(
    @c_2("responses")
    val responses: List<SubmitAnswerDTO>,
    @c_2("assessmentId")
    val assessmentId: String,
    @c_2("turnInAnswers")
    val turnInAnswers: Boolean
)
