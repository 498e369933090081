/*
 * Immutable record of who posted a stream item: name, staff id and avatar URL.
 */
package app.classroom2

data class PostedBy constructor(
    val firstName: String,
    val lastName: String,
    val staffId: String,
    val avatarUrl: String

)
