package app.pritavo

/**
 * Which kind of submission the screen performs; the view model publishes the current one through
 * submitModeLiveData. Chosen from fileRequired: Submit when a file is required, MarkAsDone otherwise.
 */
enum class SubmitMode {
    Submit,
    Resubmit,
    MarkAsDone
}
