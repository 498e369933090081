/*
 * Models the two kinds of items in an assignment list: assignments with a single submission, and
 * assessments with grading dates and a question count. Both carry an id and a translation flag.
 * The sealed parent lets a when over the items cover every kind without an else.
 */
package assignment

import app.attachments.AttachmentUI
import java.util.Calendar

sealed class AssignmentItem {
    open val isTranslated: Boolean = false

    abstract val id: String

    data class AssignmentUI2(
        override val id: String,
        val title: String,
        val instructions: String,
        val attachments: List<AttachmentUI>,
        val maxPoints: String,
        val dueOn: Calendar,
        val isOverdue: Boolean,
        val submission: AssignmentSubmissionUI,
        override val isTranslated: Boolean
    ) : AssignmentItem()

    data class AssessmentUI(
        override val id: String,
        val isOverdue: Boolean,
        val title: String,
        val instructions: String,
        val maxPoints: String,
        val grade: String,
        val questionCount: String,
        val dueOn: Calendar,
        val submittedOn: Calendar,
        val gradedOn: Calendar,
        val submissionStatus: AssessmentStatus,
        override val isTranslated: Boolean
    ) : AssignmentItem()

    data class AssignmentSubmissionUI(
        val grade: String,
        val status: Status
    )

    /**
     * Status of an assignment's submission, separate from AssessmentStatus, which has STARTED
     * where this has RESUBMISSION_REQUIRED.
     */
    enum class Status {
        NONE,
        TURNED_IN,
        RESUBMISSION_REQUIRED,
        GRADED
    }

    enum class AssessmentStatus {
        NONE,
        STARTED,
        TURNED_IN,
        GRADED
    }

}
