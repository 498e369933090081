/*
 * Enumerates six course submission states; ordinals follow declaration order, starting with
 * UNSPECIFIED.
 */
package app.classroom2

enum class CourseSubmissionStatus {
    SUBMISSION_STATUS_UNSPECIFIED,
    SUBMISSION_STATUS_CREATED,
    SUBMISSION_STATUS_STARTED,
    SUBMISSION_STATUS_TURNED_IN,
    SUBMISSION_STATUS_GRADED,
    SUBMISSION_STATUS_PUBLISHED
}
