/*
 * Parcelable UI model for one message recipient; derived name and placeholder colors plus an
 * observable selection flag sit outside the parcel.
 */
package com.branelor.rooms.message_thread.ui.models

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import com.branelor.sciotovalleyoh.R
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RecipientUI(
    val id: String = "",
    val userId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val email: String = "",
    @StringRes val role: Int = R.string.student_type,
    val wards: String = ""
) : Parcelable {
    /**
     * Built at construction from both names, so "Ana" and "Lee" give "Ana Lee"; unparceling reruns
     * it.
     */
    @IgnoredOnParcel
    val fullName: String = listOfNotNull(firstName, lastName).joinToString(" ")
    /**
     * Fixed color resources, the same for every recipient.
     */
    val placeHolderFontColor:Int
        get() = R.color.purpleEggplant
    val placeHolderBackgroundColor:Int
        get() = R.color.tan10

    // Selection state is UI-only and not written to the parcel
    @IgnoredOnParcel
    val isSelected: ObservableBoolean = ObservableBoolean(false)
}
