package com.branelor.rooms.message_thread.ui.models

import android.os.Parcelable
import androidx.annotation.Keep
import app.chat.ParticipantUI
import app.util.AppUtils.Companion.isNonEmptyList
import com.branelor.sciotovalleyoh.R
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ThreadUI(
    val id: String,
    val participants:List<ParticipantUI>,
    val wards:String = "",
): Parcelable{
    /**
     * True when the thread has more than one participant.
     */
    val isGroupChat: Boolean
        get() = participants.size > 1

    // Falls back to the student role when there is no participant or it has no role
    fun participantRole():Int =
        participants.takeIf(List<ParticipantUI>::isNotEmpty)?.firstOrNull<ParticipantUI>()?.role ?: R.string.student_type

    /**
     * Names are sorted alphabetically and joined with ", ", e.g. "Cy Li, Ada Ng".
     */
    fun threadName():String{
        return participants.sortedBy { it.getFullName() }.joinToString(transform = {it.getFullName()})
    }
}
