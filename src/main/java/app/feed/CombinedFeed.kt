/*
 * Holds one feed entry and moves it through an Android Parcel. writeToParcel writes the id, ten
 * strings, the live images, the gallery list and the large image. createFromParcel reads them back
 * in the same order, so any field change must update both sides together. CREATOR exposes the
 * creator to the Parcelable framework.
 */
package app.feed

import android.os.Parcel
import android.os.Parcelable
import app.livefeed2.LiveFeedImage

data class CombinedFeed(
    val id: Long,
    val title: String,
    val content: String,
    val content_text: String,
    val status: String,
    val time_ago: String,
    val author: String,
    val author_avatar: String,
    val cover_image: String,
    val link: String,
    val source: String,
    val live_feed_images: List<LiveFeedImage>?,
    val gallery_images: List<String>?,
    val image_large: String
) : Parcelable {
    // No-arg.
    constructor() : this(
        0, "", "", "", "", "", "null", "", "", "", "", listOf(), listOf(), ""
    )

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(title)
        out.writeString(content)
        out.writeString(content_text)
        out.writeString(status)
        out.writeString(time_ago)
        out.writeString(author)
        out.writeString(author_avatar)
        out.writeString(cover_image)
        out.writeString(link)
        out.writeString(source)
        // A leading flag lets the reader tell a null list apart from an empty one. A list of two
        // images writes 1, 2, then each image; a null list writes only 0.
        if (live_feed_images != null) {
            out.writeInt(1)
            out.writeInt(live_feed_images.size)
            for (LiveFeedImages in live_feed_images) {
                // Each image writes itself inline, so LiveFeedImage.CREATOR must read back exactly
                // what this writes.
                LiveFeedImages.writeToParcel(out, flags)
            }
        } else {
            out.writeInt(0)
        }
        // writeStringList accepts a null list, and createStringArrayList on the read side restores
        // it as null.
        out.writeStringList(gallery_images)
        out.writeString(image_large)
    }

    class CombinedFeedCreator : Parcelable.Creator<CombinedFeed?> {
        override fun createFromParcel(parcel: Parcel): CombinedFeed {
            // The reads must follow the write order field for field. A null string in the parcel
            // makes the !! throw a NullPointerException.
            return CombinedFeed(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else {
                    // The count is read first and used to size the list before the loop reads that
                    // many images.
                    val size = parcel.readInt()
                    val images = ArrayList<LiveFeedImage>(size)
                    for (i in 0 until size) {
                        images.add(LiveFeedImage.CREATOR.createFromParcel(parcel))
                    }
                    images
                },
                parcel.createStringArrayList(),
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of the requested length, with every slot null.
         */
        override fun newArray(size: Int): Array<CombinedFeed?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CombinedFeed?> = CombinedFeedCreator()
    }
}
