/*
 * Pairs a submission id with new content and attachment ids under snake_case JSON keys, all
 * declared non-null.
 */
package feedback.dto

import com.google.gson.annotations.SerializedName

data class UpdateSubmissionContentDTO (
    @SerializedName("submission_id") val submissionId: String,
    @SerializedName("content") val content: String,
    @SerializedName("attachment_ids") val attachmentsIds: List<String>,
)
