package app.classroom

import xo.c_2

/**
 * The message field stays an untyped JSON value, so its shape is not checked when parsed.
 */
data class StreamDTO(
    @c_2("id")
    val id: String? = null,
    @c_2("streamType")
    val streamType: String? = null,

    @c_2("message")
    val message: com.google.gson.h_2? = null,

    @c_2("streamObjectId")
    val streamObjectId: String? = null,

    @c_2("classId")
    val classId: String? = null,

    @c_2("districtId")
    val districtId: String? = null,

    @c_2("postedBy")
    val postedBy: PostedByDTO? = null,

    @c_2("termId")
    val termId: String? = null,

    @c_2("translated")
    val translatedContentDTO: TranslatedContent? = null
)
