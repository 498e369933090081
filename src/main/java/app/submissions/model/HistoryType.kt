package app.submissions.model

/**
 * The kind of a submission history entry; the names are the server's historyType values, read
 * with valueOf.
 */
enum class HistoryType {
    HISTORY_EVENT_UNSPECIFIED,
    STANDARD_HISTORY,
    LOGGABLE_HISTORY,
    FACULTY_HISTORY,
    ASSIGNMENT_HISTORY
}
