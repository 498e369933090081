/*
 * Holds a message flag's details, which Gson fills from either snake_case or camelCase keys, and
 * lets them pass between Android components as a Parcelable. writeToParcel and CREATOR must use
 * the same field order: a reporter-presence int, then the reporter's fields if present, then four
 * strings.
 */
package com.branelor.chat.message_thread.provider.repository.remote.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FlagDetailsDTO(
    @SerializedName("reported_by", alternate = ["reportedBy"])
    val reportedBy: Reporter? = null,
    @SerializedName("status")
    val status: String? = "",
    @SerializedName("message_flag_id", alternate = ["messageFlagId"])
    val messageFlagId: String = "",
    @SerializedName("resolved_at", alternate = ["resolvedAt"])
    val resolvedAt: String? = "",
    @SerializedName("resolution_type", alternate = ["resolutionType"])
    val resolutionType: String? = "",
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0 or 1 marker comes before the optional reporter, so the reader knows whether Reporter
        // fields follow; a null reporter writes only 0, and status is read next.
        if (reportedBy == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            reportedBy.writeToParcel(out, flags)
        }
        out.writeString(status)
        out.writeString(messageFlagId)
        out.writeString(resolvedAt)
        out.writeString(resolutionType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlagDetailsDTO> =
            object : Parcelable.Creator<FlagDetailsDTO> {
                override fun createFromParcel(parcel: Parcel): FlagDetailsDTO {
                    // Reads fields in the same order they were written; only messageFlagId is
                    // asserted non-null, so a null status stays null instead of becoming "".
                    return FlagDetailsDTO(
                        if (parcel.readInt() == 0) null else Reporter.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<FlagDetailsDTO?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
