/*
 * Holds one news article as mutable, all-optional fields and passes its id to BaseEntity. Equality
 * and hashing compare the id and each text field but leave gallery_images out, so two articles
 * that differ only in gallery images count as equal.
 */
package com.branelor.media.news.provider.domain.models

import androidx.annotation.Keep
import app.model2.BaseEntity
import java.util.Objects

@Keep
class NewsArticle(
    var id: Long = 0,
    var title: String? = null,
    var content: String? = null,
    var content_text: String? = null,
    var time_ago: String? = null,
    var author: String? = null,
    var author_avatar: String? = null,
    var cover_image: String? = null,
    var link: String? = null,
    var gallery_images: List<String>? = null
) : BaseEntity(id) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        // The javaClass check above means this cast never fails, and an instance of a subclass
        // never equals an instance of this class.
        val that = other as NewsArticle
        return id == that.id &&
                title == that.title &&
                content == that.content &&
                content_text == that.content_text &&
                time_ago == that.time_ago &&
                author == that.author &&
                author_avatar == that.author_avatar &&
                cover_image == that.cover_image &&
                link == that.link
    }

    /**
     * Hashes the same nine fields that equals compares, so equal articles always get equal hashes.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            id,
            title,
            content,
            content_text,
            time_ago,
            author,
            author_avatar,
            cover_image,
            link
        )
    }
}
