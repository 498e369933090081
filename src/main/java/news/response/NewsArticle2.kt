/*
 * A Gson-mapped news article that can also be passed between Android components as a Parcelable.
 * All ten properties are nullable and mutable, and equals and hashCode both cover every one of
 * them. The nested creator rebuilds an instance by reading the parcel in exactly the order
 * writeToParcel writes it.
 */
package news.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class NewsArticle2(
    @SerializedName("id")
    var id: Long?,

    @SerializedName("title")
    var title: String?,

    @SerializedName("content")
    var content: String?,

    @SerializedName("content_text")
    var contentText: String?,

    @SerializedName("time_ago")
    var timeAgo: String?,

    @SerializedName("author")
    var author: String?,

    @SerializedName("author_avatar")
    var authorAvatar: String?,

    @SerializedName("cover_image")
    var coverImage: String?,

    @SerializedName("link")
    var link: String?,


    @SerializedName("gallery_images")
    var galleryImages: ArrayList<String>?,

    ) : Parcelable {
    /**
     * No-arg constructor: id starts at 0 rather than null and galleryImages at an empty list, so a
     * default instance does not equal one whose fields are all null.
     */
    constructor() : this(
        0,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        ArrayList()
    )

    /**
     * 0 means the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares the same fields that hashCode hashes, so equal articles hash alike; galleryImages
     * is compared by list contents.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsArticle2) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (contentText != other.contentText) return false
        if (timeAgo != other.timeAgo) return false
        if (author != other.author) return false
        if (authorAvatar != other.authorAvatar) return false
        if (coverImage != other.coverImage) return false
        if (link != other.link) return false
        if (galleryImages != other.galleryImages) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (contentText?.hashCode() ?: 0)
        result = 31 * result + (timeAgo?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (authorAvatar?.hashCode() ?: 0)
        result = 31 * result + (coverImage?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (galleryImages?.hashCode() ?: 0)
        return result
    }

    /**
     * Uses the JSON key names and the label NewsArticleResponse, so log output shows that name
     * rather than NewsArticle2.
     */
    override fun toString(): String {
        return "NewsArticleResponse(id=$id, title=$title, content=$content, content_text=$contentText, time_ago=$timeAgo, author=$author, author_avatar=$authorAvatar, cover_image=$coverImage, link=$link, gallery_images=$galleryImages)"
    }

    /** save our object to a parcel
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading int flags whether id is present: 0 for null, or 1 followed by the long.
        // createFromParcel reads this flag before deciding whether to read a long.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id!!)
        }
        // Strings are written in declaration order; writeString and readString carry nulls
        // themselves, so no flags are needed for them.
        out.writeString(title)
        out.writeString(content)
        out.writeString(contentText)
        out.writeString(timeAgo)
        out.writeString(author)
        out.writeString(authorAvatar)
        out.writeString(coverImage)
        out.writeString(link)
        // A null list is written as null and createStringArrayList returns null for it, so
        // galleryImages round-trips including null.
        out.writeStringList(galleryImages)
    }

    companion object {
        /** a CREATOR field that generates instances of our parcelable class from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NewsArticle2> = NewsArticleCreator()
    }

    internal class NewsArticleCreator :
        Parcelable.Creator<NewsArticle2> {
        /** return a NewsArticle2 from the Parcel
         */
        override fun createFromParcel(source: Parcel): NewsArticle2 {
            // Argument order must match the write order exactly: all the strings share one reader,
            // so swapping two would quietly move values between fields.
            return NewsArticle2(
                if (source.readInt() == 0) null else source.readLong(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.createStringArrayList()
            )
        }

        /** return an array of articles.
         */
        override fun newArray(size: Int): Array<NewsArticle2?> {
            return arrayOfNulls(size)
        }
    }
}
