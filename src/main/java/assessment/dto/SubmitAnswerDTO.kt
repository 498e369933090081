/*
 * Holds one question's answer for Gson; choiceId is written under the key questionChoiceId.
 */
package assessment.dto

import com.google.gson.annotations.SerializedName

data class SubmitAnswerDTO(
    @SerializedName("questionId")
    val questionId: String,
    @SerializedName("answerText")
    val answerText: String? = null,
    @SerializedName("questionChoiceId")
    val choiceId: String? = null
)
