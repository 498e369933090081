/*
 * Parcelable assignment model pairing an id with a title that falls back to a placeholder.
 */
package com.branelor.rooms.message_thread.ui.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AssignmentUI(
    val id: String,
    val title: String = "Assignment Title"
) : Parcelable
