/*
 * Parcelable UI model holding a reporter's name parts and identifiers, each defaulting to an empty
 * string.
 */
package com.branelor.rooms.message_thread.ui.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ReporterUI(
    val firstName: String = "",
    val friendlyId: String = "",
    val id: String = "",
    val lastName: String = "",
    val userId: String = ""
): Parcelable
