/*
 * Assessment question, mapped by Gson. Position and points arrive as strings, not numbers. Every
 * field, including the choices list, stays null when its JSON key is absent.
 */
package assessment.dto

import com.google.gson.annotations.SerializedName

data class QuestionDTO(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("position") val position: String?,
    @SerializedName("points") val points: String?,
    @SerializedName("requiredAnswer") val requiredAnswer: Boolean?,
    @SerializedName("questionType") val questionType: String?,
    @SerializedName("choices") val choices: List<QuestionChoiceDTO>?
)
