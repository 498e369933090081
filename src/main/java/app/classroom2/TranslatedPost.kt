/*
 * Holds translated title and content for the post named by postId.
 */
package app.classroom2

data class TranslatedPost(
    val postId: String,
    val title: String,
    val content: String,
    val type: String
)
