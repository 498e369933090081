/*
 * Response mapped by Gson. It pairs the JSON assessmentSubmission object, read as submission, with
 * its list of answers.
 */
package assessment.dto

import com.google.gson.annotations.SerializedName

data class SubmissionResponseDTO(
    @SerializedName("assessmentSubmission") val submission: SubmissionDTO?,
    @SerializedName("answers") val answers: List<SubmissionAnswerDTO>?
)
