/*
 * A Parcelable live feed image holding an id, a url, alt text and pixel dimensions. writeToParcel
 * and the nested creator must list the fields in the same order and with the same types; otherwise
 * the reads get the wrong values.
 */
package app.livefeed2

import android.os.Parcel
import android.os.Parcelable

data class LiveFeedImage(
    val id: Long = 0,
    val url: String = "",
    val alt_text: String = "",
    val height: Int = 0,
    val width: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }

    /**
     * Written in field order; CREATOR reads them back in the same order (CombinedFeed parcels its
     * images one after another this way).
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(url)
        out.writeString(alt_text)
        out.writeInt(height)
        out.writeInt(width)
    }

    class LiveFeedImageCreator : Parcelable.Creator<LiveFeedImage> {
        override fun createFromParcel(parcel: Parcel): LiveFeedImage {
            return LiveFeedImage(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LiveFeedImage?> {
            // Android fills typed arrays through this method.
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, where Android looks for it when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LiveFeedImage> = LiveFeedImageCreator()
    }
}
