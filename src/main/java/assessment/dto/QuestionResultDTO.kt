/*
 * Graded outcome for one question, mapped by Gson. It holds the question, the typed answer, the
 * selected choices, points as a string, feedback, the reviewedBy teacher read as reviewer, and an
 * autoGraded flag.
 */
package assessment.dto

import com.google.gson.annotations.SerializedName

data class QuestionResultDTO(
    @SerializedName("question") val question: QuestionDTO?,
    @SerializedName("answerText") val answerText: String?,
    @SerializedName("selectedChoices") val selectedChoices: List<QuestionChoiceDTO>?,
    @SerializedName("pointsGiven") val pointsGiven: String?,
    @SerializedName("feedback") val feedback: String?,
    @SerializedName("reviewedBy") val reviewer: TeacherDTO?,
    @SerializedName("autoGraded") val autoGraded: Boolean?
)
