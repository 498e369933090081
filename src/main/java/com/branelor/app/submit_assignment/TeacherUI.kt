/*
 * Holds a teacher's display data with every field defaulting to an empty string, and flattens it
 * into a Parcel so it can travel between Android components.
 */
package com.branelor.app.submit_assignment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TeacherUI(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val userId: String = ""
) : Parcelable {

    /**
     * Strings are written in constructor order, which createFromParcel must read back in the same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(firstName)
            writeString(lastName)
            writeString(avatarUrl)
            writeString(userId)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * With an empty lastName this yields firstName plus a trailing space, and with both names
     * empty it is a single space.
     */
    val fullName: String
        get() = "$firstName $lastName"


    companion object CREATOR : Parcelable.Creator<TeacherUI> {
        override fun createFromParcel(parcel: Parcel): TeacherUI {
            // Each !! throws on a null string, but writeToParcel only writes non-null fields.
            return TeacherUI(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TeacherUI?> {
            return arrayOfNulls(size)
        }
    }

}
