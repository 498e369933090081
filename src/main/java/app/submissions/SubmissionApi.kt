package app.submissions

import feedback.dto.SubmissionHistoriesDTO
import feedback.dto.UpdateSubmissionContentDTO
import xt.z
import zt.a_2
import zt.f_2
import zt.n_2
import zt.s_2

interface SubmissionApi {

    /**
     * Loads the history of one submission.
     */
    @f_2("v1/submissions/{submission_id}/history")
    suspend fun getPritaVo(
        @s_2("submission_id") submissionId: String
    ): z<SubmissionHistoriesDTO>

    /**
     * Sends the new content of one submission; the response body is not typed.
     */
    @n_2("v1/submissions/{submission_id}/content")
    suspend fun updateSubmissionContent(
        @s_2("submission_id") submissionId: String,
        @a_2 body: UpdateSubmissionContentDTO
    ): z<Any>
}
