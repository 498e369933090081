/*
 * Parcelable record of a message flag's status, reporter and resolution; every field has a
 * default, so FlagDetailsUI() needs no arguments.
 */
package com.branelor.rooms.message_thread.ui.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FlagDetailsUI(
    val status: String = "",
    val messageFlagId: String = "",
    val reportedBy: ReporterUI = ReporterUI(),
    val resolvedAt: String = "",
    val resolutionType: String = ""
) : Parcelable
