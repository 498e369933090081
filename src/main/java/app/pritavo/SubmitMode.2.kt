package app.pritavo

/**
 * Chosen from fileRequired: Submit when a file is required, MarkAsDone otherwise.
 */
enum class SubmitMode {
    Submit,
    MarkAsDone
}
