/*
 * Carries one attachment's id, two URLs, file name, MIME type, alt text and a flag, and can cross
 * an Android Parcel. writeToParcel and createFromParcel must keep the same order, six strings and
 * then one int. Any null string read back throws at the !!.
 */
package com.branelor.attachments.provider.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Attachment(
    val id: String = "",
    val presigned_url: String = "",
    val public_url: String = "",
    val fileName: String = "",
    val mime_type: String = "",
    val alt_text: String = "",
    val isFlagged: Boolean,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(id)
            writeString(presigned_url)
            writeString(public_url)
            writeString(fileName)
            writeString(mime_type)
            writeString(alt_text)
            // The flag is written as 1 or 0, and any nonzero int reads back as true.
            writeInt(if (isFlagged) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attachment> = AttachmentCreator()
    }

    class AttachmentCreator : Parcelable.Creator<Attachment> {
        override fun createFromParcel(parcel: Parcel): Attachment = Attachment(
            id = parcel.readString()!!,
            presigned_url = parcel.readString()!!,
            public_url = parcel.readString()!!,
            fileName = parcel.readString()!!,
            mime_type = parcel.readString()!!,
            alt_text = parcel.readString()!!,
            isFlagged = parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<Attachment?> = arrayOfNulls(size)
    }
}
