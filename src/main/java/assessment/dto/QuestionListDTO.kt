/*
 * Gson wrapper for the JSON questions array. It is null when that key is absent.
 */
package assessment.dto

import com.google.gson.annotations.SerializedName

data class QuestionListDTO(
    @SerializedName("questions") val questions: List<QuestionDTO>?
)
