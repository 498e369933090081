/*
 * Enumerates three stream filter values: all posts, announcements and classwork.
 */
package stream.ui

enum class StreamFilter {
    ALL_POSTS,
    ANNOUNCEMENTS,
    CLASSWORK
}
