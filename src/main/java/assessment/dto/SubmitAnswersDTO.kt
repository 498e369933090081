/*
 * Bundles one assessment's answers for Gson, with turnInAnswers telling whether to submit them.
 */
package assessment.dto

import com.google.gson.annotations.SerializedName

data class SubmitAnswersDTO(
    @SerializedName("responses")
    val responses: List<SubmitAnswerDTO>,
    @SerializedName("assessmentId")
    val assessmentId: String,
    @SerializedName("turnInAnswers")
    val turnInAnswers: Boolean
)
