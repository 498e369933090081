/*
 * Immutable participant record that can be passed through an Android Parcel. writeToParcel writes
 * the five fields in a fixed order, and CREATOR reads them back in that same order, so the two
 * must be changed together.
 */
package app.chat

import android.os.Parcel
import android.os.Parcelable

data class ParticipantUI(
    val id: String,
    val firstName: String,
    val lastName: String,
    val avatar: String,
    val role: Int
) : Parcelable {

    /**
     * Joins the names with one space.
     */
    fun getFullName() = "$firstName $lastName"

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(id)
        writeString(firstName)
        writeString(lastName)
        writeString(avatar)
        writeInt(role)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ParticipantUI> {

        /**
         * The non-null assertions throw if any string was written as null.
         */
        override fun createFromParcel(parcel: Parcel) = ParticipantUI(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
        )

        override fun newArray(size: Int) = Array<ParticipantUI?>(size) { null }
    }
}
