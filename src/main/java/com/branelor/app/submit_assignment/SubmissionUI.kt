/*
 * Carries one student's submission for display and passes it between Android components through
 * hand-written Parcelable code. writeToParcel writes the fields in declaration order, and CREATOR
 * reads them back in exactly that order, so adding, removing or reordering a field means changing
 * both methods together.
 */
package com.branelor.app.submit_assignment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator

@Keep
data class SubmissionUI(
    val id: String = "",
    val classId: String = "",
    val studentId: String = "",
    val assignmentId: String = "",
    val reviewed: Boolean = false,
    val turnedIn: Boolean = false,
    val grade: String = "",
    val draftGrade: String = "",
    val createdAt: String = "",
    val updatedAt: String = "",
    val turnedInAtFormat: String = "",
    val turnedInDate: String = "",
    val turnedInTime: String = "",
    val turnedInAt: String = "",
    val reviewedAt: String = "",
    val content: ContentUI = ContentUI(),
    val feedback: String = "",
    val studentName: String = ""
) : Parcelable {

    /**
     * turnedInAtFormat is the pattern, with date then time as its two arguments; "%s, %s" with "D"
     * and "T" gives "D, T", and a pattern asking for a third argument throws.
     */
    val formattedTurnedInDate: String
        get() = String.format(turnedInAtFormat, turnedInDate, turnedInTime)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(classId)
        out.writeString(studentId)
        out.writeString(assignmentId)
        // Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (reviewed) 1 else 0)
        out.writeInt(if (turnedIn) 1 else 0)
        out.writeString(grade)
        out.writeString(draftGrade)
        out.writeString(createdAt)
        out.writeString(updatedAt)
        out.writeString(turnedInAtFormat)
        out.writeString(turnedInDate)
        out.writeString(turnedInTime)
        out.writeString(turnedInAt)
        out.writeString(reviewedAt)
        // Content is written inline, with no class name or null marker, so the reader must call
        // ContentUI's creator at this same position.
        content.writeToParcel(out, flags)
        out.writeString(feedback)
        out.writeString(studentName)
    }

    /**
     * Zero means no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubmissionUI> {
        override fun createFromParcel(parcel: Parcel): SubmissionUI {
            return SubmissionUI(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcelableCreator<ContentUI>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SubmissionUI?> {
            return arrayOfNulls(size)
        }
    }
}
