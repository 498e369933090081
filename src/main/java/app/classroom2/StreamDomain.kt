/*
 * Immutable stream entry linking a typed message to its class, district, poster and term;
 * translated may be null.
 */
package app.classroom2

import app.classroom.TranslatedContent

data class StreamDomain constructor(
    val id: String,
    val type: StreamType,
    val message: StreamItem,
    val streamObjectId: String,
    val classId: String,
    val districtId: String,
    val postedBy: PostedBy,
    val term: String,
    val translated: TranslatedContent?
)
