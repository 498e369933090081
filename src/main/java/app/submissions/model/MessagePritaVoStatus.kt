package app.submissions.model

/**
 * The submission's status at one submission history entry; the names are the server's status
 * values, read with valueOf.
 */
enum class MessagePritaVoStatus {
    ASSIGNMENT_SUBMISSION_STATUS_UNSPECIFIED,
    ASSIGNMENT_SUBMISSION_STATUS_PUBLISHED,
    NONE,
    CREATED,
    SUBMITTED,
    RESUBMITTED,
    REVIEWED,
    PUBLISHED_GRADE,
    PUBLISHED_ASSIGNMENT,
    DONE,
    EDITED_ASSIGNMENT
}
