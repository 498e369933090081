/*
 * Stores one attachment record with its alt text, file details, URL and flag state.
 */
package app.data.entity

data class AttachmentEntity(
    val id: String = "",
    val altText: String = "",

    val fileName: String = "",
    val mimeType: String = "",
    val url: String = "",
    val isFlagged: Boolean = false,
)
