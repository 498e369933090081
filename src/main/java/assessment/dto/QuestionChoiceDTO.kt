/*
 * Answer choice of a question, mapped by Gson. The JSON key correctAnswer is read as
 * isCorrectAnswer, and missing keys stay null.
 */
package assessment.dto

import com.google.gson.annotations.SerializedName

data class QuestionChoiceDTO(
    @SerializedName("id") val id: String?,
    @SerializedName("questionId") val questionId: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("correctAnswer") val isCorrectAnswer: Boolean?
)
