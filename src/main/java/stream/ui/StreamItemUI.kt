/*
 * Defines the UI models for stream posts. A sealed base holds a numeric type code, identifiers,
 * attachments, and mutable pending and translation state. Announcement, assignment and assessment
 * data classes extend it, and each fills the identifiers and attachments from its own constructor.
 * Nested classes and enums describe authors and submission states.
 */
package stream.ui

import app.attachments.AttachmentUI
import java.util.ArrayList
import java.util.Calendar

/**
 * Each subclass fixes the code: 2 for announcements, 3 for assignments and 4 for assessments. A
 * when over the sealed class needs only these three cases.
 */
sealed class StreamItemUI(val type: Int) {

    /**
     * This field and the translations are declared in the base body, not in any data-class
     * constructor. So they are left out of equals, hashCode and toString, and copy() returns an
     * instance with them reset to false and empty.
     */
    var isPending = false

    /**
     * The post's title and content in the reader's language, filled the first time the post is
     * translated (StreamsViewModel.translatePost); empty until then. Shown while isPending is set.
     */
    var translatedTitle = ""
    var translatedContent = ""

    /**
     * The empty defaults are overridden by both ids of each of the three subclasses.
     */
    open val id: String = ""
    open val streamId: String = ""
    abstract val attachments: List<AttachmentUI>

    /**
     * Used for assignments only. Assessments use AssessmentSubmissionStatus, which has STARTED
     * where this has RESUBMISSION_REQUIRED.
     */
    enum class SubmissionState {
        NONE,
        TURNED_IN,
        RESUBMISSION_REQUIRED,
        GRADED,
    }

    data class AuthorUI(
        val name: String,
        val avatar: String
    ) {
        /**
         * The no-argument form gives an author with an empty name and avatar.
         */
        constructor() : this("", "")
    }

    data class AnnouncementUI(
        override val streamId: String,
        override val id: String,
        val author: AuthorUI,
        val content: String,
        val date: String,
        val time: String,
        override val attachments: List<AttachmentUI>
    ) : StreamItemUI(2)

    /**
     * Not a stream item itself. It pairs a grade, kept as text, with a submission state inside
     * AssignmentUI2.
     */
    data class AssignmentSubmissionUI(
        val grade: String,
        val status: SubmissionState
    )

    /**
     * Here dueOn, date and time are all preformatted strings, and maxPoints is text rather than a
     * number.
     */
    data class AssignmentUI2(
        override val streamId: String,
        override val id: String,
        val author: AuthorUI,
        val content: String,
        val date: String,
        val time: String,
        override val attachments: List<AttachmentUI>,
        val title: String,
        val maxPoints: String,
        val dueOn: String,
        val isOverdue: Boolean,
        val submission: AssignmentSubmissionUI) : StreamItemUI(3)

    enum class AssessmentSubmissionStatus {
        NONE,
        STARTED,
        TURNED_IN,
        GRADED,
    }

    /**
     * Unlike AssignmentUI2, due, submitted and graded times are Calendar values and attachments
     * must be an ArrayList.
     */
    data class AssessmentUI(
        override val streamId: String,
        override val id: String,
        val author: AuthorUI,
        val content: String,
        val date: String,
        val time: String,
        override val attachments: ArrayList<AttachmentUI>,
        val isOverdue: Boolean,
        val title: String,
        val maxPoints: String,
        val grade: String,
        val questionCount: String,
        val dueOn: Calendar,
        val submittedOn: Calendar,
        val gradedOn: Calendar,
        val submissionStatus: AssessmentSubmissionStatus,
    ) : StreamItemUI(4)
}
