package app.pritavo

/**
 * Which kind of submission the screen performs; the view model publishes the current one through
 * submitModeLiveData.
 */
enum class SubmitMode {
    Submit,
    Resubmit,
    MarkAsDone
}
