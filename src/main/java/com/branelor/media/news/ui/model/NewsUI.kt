/*
 * Holds one news item's display fields as mutable properties with empty defaults and passes its id
 * up to BaseEntity; only title and content may be null.
 */
package com.branelor.media.news.ui.model

import androidx.annotation.Keep
import app.model2.BaseEntity

@Keep
class NewsUI(
    var id: Long = 0,
    var title: String? = "",
    var content: String? = "",
    var content_text: String = "",
    var time_ago: String = "",
    var author: String = "",
    var author_avatar: String = "",
    var cover_image: String = "",
    var link: String = "",
    var gallery_images: List<String> = emptyList()
) : BaseEntity(id)
