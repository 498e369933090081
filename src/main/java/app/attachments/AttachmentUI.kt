/*
 * Holds an attachment as the screens show it, and derives its FileType and preview kind from the
 * MIME type once, when the object is built. It is made Parcelable by hand. writeToParcel writes
 * six strings and then the flag as an int, and the private Parcel constructor reads them back in
 * that same order, so the two must change together.
 */
package app.attachments

import android.os.Parcel
import android.os.Parcelable

data class AttachmentUI(
    val id: String = "",
    val fileName: String = "",
    val url: String = "",
    val mimeType: String = "",
    val fileSize: String = "",
    val createdAt: String = "",
    val isFlagged: Boolean = false,
) : Parcelable {

    /**
     * The MIME type is lowercased because FileType.fromAlias matches exact strings. For example,
     * "IMAGE/PNG" becomes "image/png" and gives IMAGE, so previewType is 3, while an unknown or
     * empty type gives UNDEFINED and previewType 2.
     */
    val fileType: FileType =
        if (mimeType.isNotEmpty()) FileType.fromAlias(mimeType.lowercase()) else FileType.UNDEFINED

    // Images preview as 3, links as 1, every other file type as 2.
    val previewType: Int = when (fileType) {
        FileType.IMAGE -> 3
        FileType.LINK -> 1
        else -> 2
    }

    /** The attachment's id under the name the submission and message screens read. */
    val attachmentId: String
        get() = id

    /** The same attachment shown under another file name (a link's resolved name, for one). */
    fun withFileName(fileName: String): AttachmentUI = copy(fileName = fileName)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(fileName)
        out.writeString(url)
        out.writeString(mimeType)
        out.writeString(fileSize)
        out.writeString(createdAt)
        // The boolean is written as 1 or 0, and reading treats any nonzero int as true.
        out.writeInt(if (isFlagged) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttachmentUI> = object : Parcelable.Creator<AttachmentUI> {
            override fun createFromParcel(parcel: Parcel): AttachmentUI = AttachmentUI(parcel)
            override fun newArray(size: Int): Array<AttachmentUI?> = arrayOfNulls(size)
        }

        fun withFileName(attachment: AttachmentUI, fileName: String): AttachmentUI =
            attachment.withFileName(fileName)
    }

    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )
}
