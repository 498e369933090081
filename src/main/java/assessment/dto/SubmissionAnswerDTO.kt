/*
 * Stored answer to one question, mapped by Gson. It holds free text or chosen choice ids, with
 * JSON questionChoiceIds read as choiceIds, plus points as a string and feedback.
 */
package assessment.dto

import com.google.gson.annotations.SerializedName

data class SubmissionAnswerDTO(
    @SerializedName("id") val id: String?,
    @SerializedName("questionId") val questionId: String?,
    @SerializedName("answerText") val answerText: String?,
    @SerializedName("questionChoiceIds") val choiceIds: List<String>?,
    @SerializedName("pointsGiven") val pointsGiven: String?,
    @SerializedName("feedback") val feedback: String?
)
