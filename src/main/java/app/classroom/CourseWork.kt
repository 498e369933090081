/*
 * Models classwork items read from JSON with Gson. A sealed base holds the fields every kind
 * shares, and the announcement, assignment and assessment subtypes add their own. Assignments and
 * assessments carry submission records, either as a list or as a single entry. Nothing here picks
 * the subtype, so whoever decodes must name the concrete class.
 */
package app.classroom

import com.google.gson.annotations.SerializedName

/**
 * The subtypes are data classes whose constructors omit these base properties, so their equals,
 * hashCode, copy and toString ignore id, the dates and the other shared fields.
 */
sealed class CourseWork{
    /**
     * Gson also fills superclass fields, so one subtype's JSON object sets these along with the
     * subtype's own keys.
     */
    @SerializedName("id")
    val id: String? = null

    @SerializedName("termId")
    val termId: String? = null

    @SerializedName("classId")
    val classId: String? = null

    @SerializedName("state")
    val state: String? = null

    @SerializedName("links")
    val links: List<String>? = null

    @SerializedName("districtId")
    val districtId: String? = null

    @SerializedName("createdAt")
    val createdAt: String? = null

    @SerializedName("scheduledAt")
    val scheduledAt: String? = null

    @SerializedName("updatedAt")
    val updatedAt: String? = null

    @SerializedName("deletedAt")
    val deletedAt: String? = null

    @SerializedName("attachments")
    val attachments: List<AttachmentDTO>? = null

    data class StreamAnnouncementDTO(
        @SerializedName("body")
        val body: String? = null
    ) : CourseWork()

    /**
     * maxPoints stays the String that was sent, because no numeric parsing happens here.
     */
    data class StreamAssignmentDTO(
        @SerializedName("dueDate")
        val dueDate: String? = null,

        @SerializedName("fileRequired")
        val fileRequired: Boolean? = null,

        @SerializedName("instructions")
        val instructions: String? = null,

        @SerializedName("maxPoints")
        val maxPoints: String? = null,

        @SerializedName("title")
        val title: String? = null,

        @SerializedName("submissions")
        val submissions: List<StreamAssignmentSubmissionDTO>? = null,

        @SerializedName("submission")
        val submission: StreamAssignmentSubmissionDTO? = null
    ) : CourseWork()

    /**
     * This is not a CourseWork subtype. It appears only in an assignment's submissions list or
     * single submission.
     */
    data class StreamAssignmentSubmissionDTO(
        @SerializedName("arn")
        val arn: String? = null,

        @SerializedName("reviewed")
        val reviewed: Boolean? = null,

        @SerializedName("turnedIn")
        val turnedIn: Boolean? = null,

        @SerializedName("grade")
        val grade: String? = null,

        @SerializedName("status")
        val status: String? = null
    )

    /**
     * The JSON keys turnedInAt and gradedAt land in submittedOn and gradedOn, so search by JSON
     * key, not property name.
     */
    data class StreamAssessmentSubmissionDTO(
        @SerializedName("grade")
        val grade: String? = null,

        @SerializedName("status")
        val status: String? = null,

        @SerializedName("turnedInAt")
        val submittedOn: String? = null,

        @SerializedName("gradedAt")
        val gradedOn: String? = null,
    )

    /**
     * dueOn reads the JSON key dueDate, the same key StreamAssignmentDTO maps to dueDate.
     */
    data class StreamAssessmentDTO(
        @SerializedName("name")
        val name: String? = null,

        @SerializedName("dueDate")
        val dueOn: String? = null,

        @SerializedName("status")
        val status: String? = null,

        @SerializedName("instructions")
        val instructions: String? = null,

        @SerializedName("questionCount")
        val questionCount: String? = null,

        @SerializedName("totalPoints")
        val totalPoints: String? = null,

        @SerializedName("submissions")
        val submissions: List<StreamAssessmentSubmissionDTO>? = null,

        @SerializedName("submission")
        val submission: StreamAssessmentSubmissionDTO? = null
    ) : CourseWork()
}
