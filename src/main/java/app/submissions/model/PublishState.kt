package app.submissions.model

/**
 * What a submission history entry records having been done; the names are the server's action
 * values, read with valueOf.
 */
enum class PublishState {
    PUBLISHED,
    SUBMITTED,
    MARK_AS_DONE,
    MARK_REVIEW_SUBMISSION_CONTENT,
    SAVED_GRADE,
    EDITED_ASSIGNMENT
}
