/*
 * Lists the stream item kinds, plus an unspecified value.
 */
package app.classroom2

enum class StreamType {
    STREAM_TYPE_ANNOUNCEMENT,
    STREAM_TYPE_ASSIGNMENT,
    STREAM_TYPE_ASSESSMENT,
    STREAM_TYPE_UNSPECIFIED
}
