/*
 * Wraps a submission's status, which defaults to the unspecified value.
 */
package assessment

data class Submission(val status: SubmissionStatus = SubmissionStatus.SUBMISSION_STATUS_UNSPECIFIED)
