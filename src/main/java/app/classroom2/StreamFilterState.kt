/*
 * Enumerates three stream filter states: created, submitted and published.
 */
package app.classroom2

enum class StreamFilterState {
    FILTER_CREATED,
    FILTER_SUBMITTED,
    FILTER_PUBLISHED
}
