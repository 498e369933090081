/*
 * Models class stream entries as three variants that share links, creation time and attachments
 * through abstract properties, so list code can read those without checking the variant.
 * Assessments and assignments each hold one nested submission record, which is a plain value
 * holder and not a StreamItem. Dates, points and counts are all Strings, so any parsing or
 * ordering falls to callers.
 */
package app.classroom2

import com.branelor.attachments.provider.domain.Attachment

/**
 * Being sealed, a when over StreamItem is exhaustive with just the three subclasses below; the two
 * nested submission classes do not extend it and need no branch.
 */
sealed class StreamItem {
    abstract val links: List<String>
    abstract val createdAt: String
    abstract val attachments: List<Attachment>

    /**
     * The only variant with a body and without a title or a submission.
     */
    data class StreamAnnouncement(
            val id: String,
            val termId: String,
            val classId: String,
            val state: String,
            override val links: List<String>,
            val districtId: String,
            override val createdAt: String,
            val scheduledAt: String,
            val updatedAt: String,
            val deletedAt: String,
            override val attachments: List<Attachment>,
            val body: String,
    ) : StreamItem()

    /**
     * The due time is named dueOn here but dueDate on assignments, and the submission status uses
     * CourseSubmissionStatus rather than SubmissionStatus.
     */
    data class StreamAssessment(
            val id: String,
            val termId: String,
            val classId: String,
            val state: String,
            override val links: List<String>,
            val districtId: String,
            override val createdAt: String,
            val scheduledAt: String,
            val updatedAt: String,
            val deletedAt: String,
            override val attachments: List<Attachment>,
            val title: String,
            val instructions: String,
            val dueOn: String,
            val maxPoints: String,
            val questionCount: String,
            val submission: StreamAssessmentSubmission,
            val isTranslated: Boolean
    ) : StreamItem()

    /**
     * fileRequired has no counterpart on assessments.
     */
    data class StreamAssignment(
            val id: String,
            val termId: String,
            val classId: String,
            val state: String,
            override val links: List<String>,
            val districtId: String,
            override val createdAt: String,
            val scheduledAt: String,
            val updatedAt: String,
            val deletedAt: String,
            override val attachments: List<Attachment>,
            val dueDate: String,
            val fileRequired: Boolean,
            val instructions: String,
            val maxPoints: String,
            val title: String,
            val submission: StreamAssignmentSubmission,
            val isTranslated: Boolean,
    ) : StreamItem()

    data class StreamAssessmentSubmission(
        val submittedOn: String,
        val gradedOn: String,
        val grade: String,
        val status: CourseSubmissionStatus
    )

    data class StreamAssignmentSubmission(
        val arn: String,
        val reviewed: Boolean,
        val turnedIn: Boolean,
        val grade: String,
        val status: SubmissionStatus
    )
}
