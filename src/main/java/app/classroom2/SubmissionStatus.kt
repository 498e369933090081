/*
 * Enumerates eight submission states, separate from CourseSubmissionStatus, adding resubmitted,
 * reviewed and done.
 */
package app.classroom2

enum class SubmissionStatus {
    SUBMISSION_STATUS_UNSPECIFIED,
    SUBMISSION_STATUS_CREATED,
    SUBMISSION_STATUS_SUBMITTED,
    SUBMISSION_STATUS_RESUBMITTED,
    SUBMISSION_STATUS_REVIEWED,
    SUBMISSION_STATUS_GRADED,
    SUBMISSION_STATUS_PUBLISHED,
    SUBMISSION_STATUS_DONE;

}
