/*
 * Groups a submission id with its nullable list of PritaVoDTO history entries.
 */
package feedback.dto

import com.google.gson.annotations.SerializedName

data class SubmissionHistoriesDTO(
    @SerializedName("submissionId") val submissionId: String? = null,
    @SerializedName("submissionHistories") val submissionHistories: List<PritaVoDTO>? = null
)
