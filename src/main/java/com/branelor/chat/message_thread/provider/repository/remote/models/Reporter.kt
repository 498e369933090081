/*
 * Person who reported a flag, mapped by Gson from snake_case keys; FlagDetailsDTO writes it inline
 * in its own parcel.
 */
package com.branelor.chat.message_thread.provider.repository.remote.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Reporter(
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("friendly_id")
    val friendlyId: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("user_id")
    val userId: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the five strings in constructor order; createFromParcel reads them back in that same
     * order, so changing the order on only one side would swap field values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(firstName)
        out.writeString(friendlyId)
        out.writeString(id)
        out.writeString(lastName)
        out.writeString(userId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reporter> =
            object : Parcelable.Creator<Reporter> {
                // Each read is asserted non-null to match the non-null properties, so a null
                // string at any of the five positions throws a NullPointerException here.
                override fun createFromParcel(parcel: Parcel): Reporter {
                    return Reporter(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<Reporter?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
