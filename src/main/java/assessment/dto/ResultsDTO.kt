/*
 * Results of one assessment, mapped by Gson, holding one entry per question.
 */
package assessment.dto

import com.google.gson.annotations.SerializedName

data class ResultsDTO(
    @SerializedName("assessmentId") val assessmentId: String?,
    @SerializedName("questionResults") val questionResults: List<QuestionResultDTO>?
)
