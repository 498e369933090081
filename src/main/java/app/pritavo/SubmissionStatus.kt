/*
 * Six named states for an assignment submission, from TurnIn through Overdue.
 */
package app.pritavo

enum class SubmissionStatus {
    TurnIn,
    TurnedIn,
    Reviewed,
    Graded,
    ResubmissionRequired,
    Overdue
}
