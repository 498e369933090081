package app.classroom

import xo.c_2

/**
 * The shared fields are declared in the sealed base with null initializers, so subclass
 * constructors never set them.
 */
sealed class CourseWork{
    @c_2("id")
    val id: String? = null

    @c_2("termId")
    val termId: String? = null

    @c_2("classId")
    val classId: String? = null

    @c_2("state")
    val state: String? = null

    @c_2("links")
    val links: List<String>? = null

    @c_2("districtId")
    val districtId: String? = null

    @c_2("createdAt")
    val createdAt: String? = null

    @c_2("scheduledAt")
    val scheduledAt: String? = null

    @c_2("updatedAt")
    val updatedAt: String? = null

    @c_2("deletedAt")
    val deletedAt: String? = null

    @c_2("attachments")
    val attachments: List<AttachmentDTO>? = null

    /**
     * Announcements add only a body to the shared fields.
     */
    data class StreamAnnouncementDTO(
        @c_2("body")
        val body: String? = null
    ) : CourseWork()

    /**
     * Submissions and submission are both nullable, so either one, both or neither may be present.
     */
    data class StreamAssignmentDTO(
        @c_2("dueDate")
        val dueDate: String? = null,

        @c_2("fileRequired")
        val fileRequired: Boolean? = null,

        @c_2("instructions")
        val instructions: String? = null,

        @c_2("maxPoints")
        val maxPoints: String? = null,

        @c_2("title")
        val title: String? = null,

        @c_2("submissions")
        val submissions: List<StreamAssignmentSubmissionDTO>? = null,

        @c_2("submission")
        val submission: StreamAssignmentSubmissionDTO? = null
    ) : CourseWork()

    /**
     * This type does not extend CourseWork, so it has none of the shared fields.
     */
    data class StreamAssignmentSubmissionDTO(
        @c_2("arn")
        val arn: String? = null,

        @c_2("reviewed")
        val reviewed: Boolean? = null,

        @c_2("turnedIn")
        val turnedIn: Boolean? = null,

        @c_2("grade")
        val grade: String? = null,

        @c_2("status")
        val status: String? = null
    )

    /**
     * The JSON names turnedInAt and gradedAt are exposed as submittedOn and gradedOn.
     */
    data class StreamAssessmentSubmissionDTO(
        @c_2("grade")
        val grade: String? = null,

        @c_2("status")
        val status: String? = null,

        @c_2("turnedInAt")
        val submittedOn: String? = null,

        @c_2("gradedAt")
        val gradedOn: String? = null,
    )

    /**
     * The JSON key dueDate maps to dueOn here, while the assignment keeps dueDate; counts and
     * points are strings.
     */
    data class StreamAssessmentDTO(
        @c_2("name")
        val name: String? = null,

        @c_2("dueDate")
        val dueOn: String? = null,

        @c_2("status")
        val status: String? = null,

        @c_2("instructions")
        val instructions: String? = null,

        @c_2("questionCount")
        val questionCount: String? = null,

        @c_2("totalPoints")
        val totalPoints: String? = null,

        @c_2("submissions")
        val submissions: List<StreamAssessmentSubmissionDTO>? = null,

        @c_2("submission")
        val submission: StreamAssessmentSubmissionDTO? = null
    ) : CourseWork()
}
