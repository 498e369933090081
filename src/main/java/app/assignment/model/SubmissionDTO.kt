package app.assignment.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * The student's submission of an assignment; every field is nullable with a null default.
 */
data class SubmissionDTO(
    @SerializedName("id") var id: String? = null,
    @SerializedName("classId") var classId: String? = null,
    @SerializedName("studentId") var studentId: String? = null,
    @SerializedName("assignmentId") var assignmentId: String? = null,
    @SerializedName("reviewed") var reviewed: Boolean? = null,
    @SerializedName("turnedIn") var turnedIn: Boolean? = null,
    @SerializedName("grade") var grade: String? = null,
    @SerializedName("draftGrade") var draftGrade: String? = null,
    @SerializedName("createdAt") var createdAt: String? = null,
    @SerializedName("updatedAt") var updatedAt: String? = null,
    @SerializedName("turnedInAt") var turnedInAt: String? = null,
    @SerializedName("reviewedAt") var reviewedAt: String? = null,
    @SerializedName("content") var content: ContentDTO? = null,
    @SerializedName("firstName") var firstName: String? = null,
    @SerializedName("lastName") var lastName: String? = null,
    @SerializedName("comment") var comment: String? = null
) {
    /**
     * One version of the submitted work: its text, the teacher's feedback and its attachments.
     */
    data class ContentDTO(
        @SerializedName("id") var id: String? = null,
        @SerializedName("content") var content: String? = null,
        @SerializedName("feedback") var feedback: String? = null,
        @SerializedName("version") var version: String? = null,
        @SerializedName("createdAt") var createdAt: String? = null,
        @SerializedName("turnedAt") var turnedAt: String? = null,
        @SerializedName("attachments") var attachments: ArrayList<AttachmentDTO>? = null
    )
}
