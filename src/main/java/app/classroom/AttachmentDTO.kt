package app.classroom

import xo.c_2

/**
 * Every field has a default, so a response that omits a key still deserializes; isFlagged falls
 * back to false.
 */
data class AttachmentDTO(
    @c_2("id")
    val id: String? = null,
    @c_2("fileName")
    val fileName: String? = null,
    @c_2("url")
    val url: String? = null,
    @c_2("mimeType")
    val mimeType: String? = null,
    @c_2("altText")
    val altText: String? = null,
    @c_2("is_flagged")
    val isFlagged: Boolean = false
)
