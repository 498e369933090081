package app.assignment.model

import xo.c_2

/**
 * Unlike the other fields, a missing isFlagged reads as false rather than null.
 */
data class AttachmentDTO(
    @c_2("id") var id: String? = null,
    @c_2("fileName") var fileName: String? = null,
    @c_2("url") var url: String? = null,
    @c_2("mimeType") var mimeType: String? = null,
    @c_2("altText") var altText: String? = null,
    @c_2("isFlagged") var isFlagged: Boolean = false
)
