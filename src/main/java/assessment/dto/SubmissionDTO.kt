/*
 * Submission mapped by Gson, holding only its status as a raw string.
 */
package assessment.dto

import com.google.gson.annotations.SerializedName

data class SubmissionDTO(
    @SerializedName("status") val status: String?
)
